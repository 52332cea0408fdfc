package com.qq.e.comm.managers;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for Tencent's GDT ad SDK entry point. No ad service is reached: the stand-in ads in
 * com.qq.e.ads load at once, call back on the main thread in the SDK's order and show a plain
 * placeholder view.
 */
public final class GDTAdSdk {
    private GDTAdSdk() {
    }

    /**
     * Nothing is set up here and the app id is ignored, where the SDK's init registers the app
     * before ads load.
     */
    public static void init(Context context, String appId) {
    }

    /** Runs a stand-in ad's callbacks on the main thread, as the SDK delivers them. */
    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** The plain view shown where the SDK would show an ad. */
    public static View placeholder(Context context) {
        TextView view = new TextView(context);
        view.setText("AD");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.DKGRAY);
        view.setBackgroundColor(Color.LTGRAY);
        return view;
    }
}
