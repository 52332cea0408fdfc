package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** Stand-in for Pangle's (CSJ) ad manager: hands out ad loaders. */
public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
