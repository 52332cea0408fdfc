package com.alibaba.sdk.android.oss.common;

import android.util.Log;

/** Stand-in for Alibaba OSS's logger: writes to the Android log. */
public final class OSSLog {
    private OSSLog() {
    }

    /**
     * This always logs, while the OSS SDK's logInfo writes only after logging has been turned on
     * with enableLog.
     */
    public static void logInfo(String message) {
        Log.i("OSS", message);
    }
}
