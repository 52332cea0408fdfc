/*
 * Splash activity that hides the action bar, shows the index layout, then resets the shared
 * app-open ad state and records the time of the first launch.
 */
package app.dialogs.startup;

import android.os.Bundle;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.dalreno.shouzhang.R;
import com.draveto.module.rallatro.AppOpenManager;

import account.callbacks.AppUtils;
import app.ads.AdManager;

/**
 * Splash screen that resets app-open ad state and records the first launch.
 */
public class AppSplashActivity extends AppCompatActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The window feature must be requested before super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null, for example under a theme without an action bar, so
        // hide is guarded.
        if (actionBar != null) {
            actionBar.hide();
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smartapp_ixlaria_index);

        // 重置广告逻辑
        AppOpenManager manager = AdManager.appOpenManager;
        // Zero last-shown time with the manager disabled: no app-open ad shows until it is
        // re-enabled.
        manager.lastShownTime = 0;
        manager.enabled = false;
        // Clearing showing and AdManager.paused along with the timer leaves no ad marked as on
        // screen or paused.
        manager.showing = false;
        AdManager.paused = false;

        // 保存首次打开时间
        if (!AppUtils.hasKey(this, "first_open_timestamp")) {
            // Written only when the key is absent, so later launches keep the first value.
            AppUtils.putLong(this, "first_open_timestamp", System.currentTimeMillis());
        }
    }
}
