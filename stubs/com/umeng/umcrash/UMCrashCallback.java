package com.umeng.umcrash;

/** Stand-in for Umeng's crash-report callback: supplies extra text for a crash report. */
public interface UMCrashCallback {
    String onCallback();
}
