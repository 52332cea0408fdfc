package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Pangle's (CSJ) ad SDK entry point, com.bytedance.sdk.openadsdk.TTAdSdk. No ad service
 * is reached: start succeeds at once, and the ads made by {@link TTAdNative} load at once and show a
 * plain placeholder.
 */
public final class TTAdSdk {
    private static final TTAdManager manager = new TTAdManager();

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    private TTAdSdk() {
    }

    /**
     * The config is ignored, while Pangle's init uses it to set up the SDK; start here does not
     * depend on init having run.
     */
    public static void init(Context context, TTAdConfig config) {
    }

    public static void start(final Callback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.success();
            }
        });
    }

    public static void updateAdConfig(TTAdConfig config) {
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
