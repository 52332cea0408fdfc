/*
 * Loads a Huawei HMS splash ad into a SplashView and closes the activity when the ad fails to
 * load, when it is dismissed, or when a 10-second timeout fires while the window has focus. The
 * slot comes from JSON text taken from the stored "ads_config" value's "huawei_config" key, or
 * from the asset smartapp/huawei.config if that is empty. The finished flag, shared by
 * finishSplash, onStop and onRestart, lets finishSplash call finish() at most once until it is
 * reset. AdManager.paused is set true while a loaded ad is up and cleared when the ad fails or is
 * dismissed.
 */
package com.draveto.module.rallatro.huawei;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdManager;
import rallatro.huawei.AdConfig;
import app.util.AssetReader;
import app.config.ConfigStore;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.splash.SplashView;
import com.dalreno.shouzhang.R;

import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    public boolean finished = false;

    /**
     * The flag is set before finish() so a later timeout or dismiss callback finds it true and
     * does nothing.
     */
    public static void finishSplash(SplashActivity splashActivity) {
        if (!splashActivity.finished) {
            splashActivity.finished = true;
            splashActivity.finish();
        }
    }

    public Handler timeoutHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (hasWindowFocus()) {
                // finish only while the splash window has focus
                finishSplash(SplashActivity.this);
            }
            // Returning false lets Handler's own handleMessage also see the message.
            return false;
        }
    });

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        ActionBar appBar = getSupportActionBar();
        if (appBar != null) {
            appBar.hide();
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rallatro_huawei_splash);
        View loading = findViewById(R.id.loading);
        String huaweiConfig = ConfigStore.getConfig(getApplicationContext(), "ads_config");
        String content = null;
        if (!TextUtils.isEmpty(huaweiConfig)) {
            // Bad JSON is swallowed and content stays null, so the asset below is used instead.
            try {
                JSONObject json = new JSONObject(huaweiConfig);
                if (json.has("huawei_config")) {
                    content = json.getString("huawei_config");
                }
            } catch (Exception ignore) {}
        }
        if (TextUtils.isEmpty(content)) {
            content = AssetReader.readAsset(getApplicationContext(), "smartapp/huawei.config");
        }
        if (TextUtils.isEmpty(content)) {
            // Only logged; the AdConfig is still built from empty content and the slot lookup
            // decides what happens next.
            Log.e("SplashActivity", "init failed, file "
                    + "huawei.config" + " not found. ");
        }
        AdConfig adConfig = new AdConfig(content);
        AdConfig.SplashSlot slot = adConfig.findSplashByPosition("splash_default");
        if (slot == null) {
            // Closes without finishSplash, so finished stays false.
            finish();
            return;
        }
        // Locks the current orientation so the value passed to load below stays valid while the ad
        // shows.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

        AdParam param = new AdParam.Builder().build();
        SplashView splashView = findViewById(R.id.splash_ad_view);
        splashView.setAudioFocusType(1);
        int orientation = getResources().getConfiguration().orientation;
        // Landscape maps to 0, and portrait or any other value maps to 1, the same numbers as
        // ActivityInfo's landscape and portrait constants.
        int orientationInt = orientation == Configuration.ORIENTATION_LANDSCAPE
                ? 0
                : 1;
        splashView.load(slot.codeId,
                orientationInt,
                param,
                new SplashView.SplashAdLoadListener() {
                    @Override
                    public void onAdFailedToLoad(int i) {
                        AdManager.paused = false;
                        finishSplash(SplashActivity.this);
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        AdManager.paused = true;
                        // The loading view stays visible until the ad is ready.
                        loading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdDismissed() {
                        AdManager.paused = false;
                        finishSplash(SplashActivity.this);
                    }
                });
        // Clearing any pending 1001 first keeps a single timeout queued; it fires after 10000 ms.
        timeoutHandler.removeMessages(1001);
        timeoutHandler.sendEmptyMessageDelayed(1001, 10_000);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Coming back after a stop closes the splash at once, and finished ends true so later ad
        // callbacks do nothing.
        finished = false;
        finished = true;
        finish();
    }

    @Override
    public void onStop() {
        // After the stop, the timeout is cancelled and finished is set, so callbacks arriving
        // later do not call finish().
        timeoutHandler.removeMessages(1001);
        finished = true;
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
    }
}
