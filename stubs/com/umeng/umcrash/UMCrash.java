package com.umeng.umcrash;

/** Stand-in for Umeng's crash reporter: no crash report is collected or sent. */
public final class UMCrash {
    private UMCrash() {
    }

    /**
     * The callback is dropped and never invoked, unlike Umeng's, which calls it when a crash is
     * reported.
     */
    public static void registerUMCrashCallback(UMCrashCallback callback) {
    }
}
