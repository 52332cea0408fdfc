package com.bytedance.sdk.openadsdk;

/** Stand-in for Pangle's (CSJ) dislike dialog types; the placeholder ads offer no dislike dialog. */
public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value, boolean enforce);

        void onCancel();

        void onShow();
    }
}
