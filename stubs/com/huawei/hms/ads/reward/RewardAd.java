package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.content.Context;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.HwAds;

/** Stand-in for HMS Ads' reward ad: it loads at once; showing opens it, grants the reward and closes it. */
public class RewardAd {
    public RewardAd(Context context, String adId) {
    }

    public void loadAd(AdParam param, final RewardAdLoadListener listener) {
        HwAds.post(new Runnable() {
            @Override
            public void run() {
                listener.onRewardedLoaded();
            }
        });
    }

    public void show(Activity activity, final RewardAdStatusListener listener) {
        HwAds.post(new Runnable() {
            @Override
            public void run() {
                listener.onRewardAdOpened();
                // The reward given here is an empty Reward, granted at once with no ad watched,
                // where the kit grants it after the ad has played.
                listener.onRewarded(new Reward() {
                });
                listener.onRewardAdClosed();
            }
        });
    }
}
