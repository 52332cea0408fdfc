package com.huawei.hms.ads;

import android.app.Activity;
import android.content.Context;

/** Stand-in for HMS Ads' interstitial: it loads at once, and showing opens and closes it at once. */
public class InterstitialAd {
    private AdListener listener = new AdListener();

    public InterstitialAd(Context context) {
    }

    public void setAdId(String adId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdParam param) {
        HwAds.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoaded();
            }
        });
    }

    /**
     * Opens, counts an impression and closes with nothing shown, where the kit shows the ad until
     * the user closes it.
     */
    public void show(Activity activity) {
        HwAds.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdOpened();
                listener.onAdImpression();
                listener.onAdClosed();
            }
        });
    }
}
