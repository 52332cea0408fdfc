package com.bytedance.sdk.openadsdk;

import android.view.View;

/** Stand-in for Pangle's (CSJ) splash ad: a placeholder view that is shown and times out at once. */
public class TTSplashAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    private final View view;

    TTSplashAd(View view) {
        this.view = view;
    }

    public View getSplashView() {
        return view;
    }

    /**
     * This fires onAdShow and onAdTimeOver even if the splash view is never put on screen.
     */
    public void setSplashInteractionListener(final AdInteractionListener listener) {
        TTAdNative.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow(view, 0);
                listener.onAdTimeOver();
            }
        });
    }
}
