package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for Pangle's (CSJ) express ad (banner or interaction popup). Rendering succeeds at once
 * with a placeholder view; a banner counts as shown once rendered, a popup is shown and closed at
 * once.
 */
public class TTNativeExpressAd {
    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    private final View view;
    private final AdSlot slot;
    private final boolean interaction;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(View view, AdSlot slot, boolean interaction) {
        this.view = view;
        this.slot = slot;
        this.interaction = interaction;
    }

    /**
     * This is ignored, while Pangle's banner rotates through its ads at this interval.
     */
    public void setSlideIntervalTime(int millis) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void render() {
        TTAdNative.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                // The reported size is the slot's accepted size, or 0 by 0 if
                // setExpressViewAcceptedSize was never called, rather than a measured one.
                // onRenderFail and onAdClicked never come.
                listener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight);
                if (!interaction) {
                    listener.onAdShow(view, 0);
                }
            }
        });
    }

    public void showInteractionExpressAd(Activity activity) {
        TTAdNative.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                listener.onAdShow(view, 0);
                if (listener instanceof AdInteractionListener) {
                    ((AdInteractionListener) listener).onAdDismiss();
                }
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
