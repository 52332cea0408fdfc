package com.qq.e.comm.managers.setting;

/** Stand-in for GDT's global settings; the stand-in ads are not personalised either way. */
public final class GlobalSetting {
    private GlobalSetting() {
    }

    public static void setPersonalizedState(int state) {
    }
}
