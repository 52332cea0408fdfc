package com.huawei.hms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for Huawei's HMS Ads kit entry point. No ad service is reached: the stand-in ads in
 * com.huawei.hms.ads load at once, call back on the main thread in the kit's order and show a plain
 * placeholder view.
 */
public final class HwAds {
    private HwAds() {
    }

    /**
     * Nothing is set up here, where the kit's HwAds.init initialises the ads SDK before any ad
     * loads.
     */
    public static void init(Context context) {
    }

    /** Runs a stand-in ad's callbacks on the main thread, as the kit delivers them. */
    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** The plain view shown where the kit would show an ad. */
    public static View placeholder(Context context) {
        TextView view = new TextView(context);
        view.setText("AD");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.DKGRAY);
        view.setBackgroundColor(Color.LTGRAY);
        return view;
    }
}
