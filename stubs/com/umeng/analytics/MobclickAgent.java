package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

/** Stand-in for Umeng's event recorder: events go nowhere. */
public final class MobclickAgent {
    /**
     * Umeng's PageMode also has MANUAL and legacy modes.
     */
    public enum PageMode {
        AUTO
    }

    private MobclickAgent() {
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
    }
}
