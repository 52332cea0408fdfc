package com.draveto.module.rallatro.gdt;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import lib.base.text.util.StringUtilsHolder;
import app.ads.AdManager;
import lib.module.core.ads.gdt.FallbackAdConfig;
import rallatro.ads.fallback.GdtAdProvider;
import lib.module.core.ads.gdt.GdtSplashListener;
import lib.module.core.ads.gdt.SplashFallback;

import com.dalreno.shouzhang.R;
import com.qq.e.ads.splash.SplashAD;

public class SplashActivity extends AppCompatActivity {

    /**
     * Shows a GDT splash ad for the "splash_default" slot, or hands straight to the fallback when
     * ads are off or no slot exists.
     */
    public final void loadSplashAd() {
        ViewGroup container = findViewById(R.id.splash_container);
        GdtAdProvider googleAdProvider = new GdtAdProvider();
        googleAdProvider.config = AdManager.config;
        googleAdProvider.load(this);
        SplashFallback fallback = new SplashFallback(this, container);
        boolean loaded = false;
        if (AdManager.adsEnabled) {
            FallbackAdConfig.SplashSlot slot = googleAdProvider.fallbackConfig.findSplashByPosition("splash_default");
            if (slot != null) {
                GdtAdProvider.SplashHolder holder = new GdtAdProvider.SplashHolder();
                holder.splashAd = new SplashAD(googleAdProvider.context,
                        slot.codeId,
                        new GdtSplashListener(googleAdProvider, fallback, container, holder),
                        3000);
                holder.splashAd.fetchFullScreenAdOnly();
                loaded = true;
            }
        }
        // Makes sure the fallback always runs when no ad request was made, so the splash never
        // stalls.
        if (!loaded) {
            fallback.onSplashDone(false);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1024 with no denied result loads the ad; any other code, or one
        // denial, shows the toast and settings page.
        if (requestCode == 1024) {
            boolean allAllow = true;
            // An empty grantResults leaves allAllow true, so it counts as granted.
            int len = grantResults.length;
            int i = 0;
            while (true) {
                if (i >= len) {
                    break;
                } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    allAllow = false;
                    break;
                } else {
                    i++;
                }
            }
            if (allAllow) {
                loadSplashAd();
                return;
            }
        }
        Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse(StringUtilsHolder.newBuilder("package:").append(getPackageName()).toString()));
        startActivity(intent);
        finish();
    }

    /**
     * Left empty so the back key cannot skip the splash.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        ActionBar appBar = getSupportActionBar();
        if (appBar != null) {
            appBar.hide();
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rallatro_gdt_splash);
        loadSplashAd();
    }
}
