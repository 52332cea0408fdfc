package b.n.a.f;

import android.content.Context;

import app.config.ConfigStore;

/**
 * Stand-in for the shrunk app-module library's online config reader, under the name the code uses,
 * with only the members it calls. The same config is the project's app.config.ConfigStore, so it
 * hands on to that (which must not call back here): a(ctx, key) the value, c(ctx, key) the switch.
 */
public final class d_2 {
    public static String a(Context context, String key) {
        return ConfigStore.getString(context, key);
    }

    public static boolean c(Context context, String key) {
        return ConfigStore.isEnabled(context, key);
    }
}
