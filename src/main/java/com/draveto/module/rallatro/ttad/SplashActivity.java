/*
 * Builds a TtAdProvider from the shared ad config and looks up the "splash_default" slot. It asks
 * the Pangle SDK for a splash ad with a 3-second timeout. SplashAdLoader gets the provider,
 * container and SplashCloser, and the closer ends the page whatever the outcome.
 */
package com.draveto.module.rallatro.ttad;

import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import ad.config.AdConfig;
import ad.config.SplashAdLoader;
import ad.config.SplashCloser;
import ad.config.TtAdProvider;
import app.ads.AdManager;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.dalreno.shouzhang.R;

/**
 * Shows the Pangle splash ad for the "splash_default" slot and closes when it ends, or at once
 * when ads are off or no slot exists.
 */
public class SplashActivity extends AppCompatActivity {

    public final void loadSplashAd() {
        ViewGroup container = findViewById(R.id.splash_container);
        TtAdProvider provider = new TtAdProvider();
        provider.config = AdManager.config;
        // The provider gets the shared config and this activity before loadConfig runs, and the
        // slot lookup comes after all three.
        provider.attachActivity(this);
        provider.loadConfig(getApplicationContext());
        SplashCloser closer = new SplashCloser(this, container);
        AdConfig.SplashSlot slot = provider.config3.findSplashByPosition("splash_default");
        // Ads switched off, an uninitialised SDK or a missing slot each close the page at once
        // with a false result.
        if (!AdManager.adsEnabled || !TtAdProvider.initialized || slot == null) {
            closer.onSplashResult(false);
            return;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(slot.codeId)
                .setSupportDeepLink(true)
                .build();
        // The last argument of loadSplashAd is the timeout in milliseconds.
        TTAdSdk.getAdManager().createAdNative(this)
                .loadSplashAd(adSlot, new SplashAdLoader(provider, closer, container), 3000);
    }

    /**
     * Left empty so the back key cannot skip the splash.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // requestFeature must run before content is added, which is why it comes ahead of
        // super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        ActionBar appBar = getSupportActionBar();
        if (appBar != null) {
            appBar.hide();
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rallatro_ttad_splash);
        // Called after setContentView, so splash_container can be found.
        loadSplashAd();
    }
}
