package b.n.a.k.c.a.f2.b;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the shrunk app-module library's preferences helper, under the name the code uses,
 * with only the members it calls. It keeps its values in the "smart_pref" preferences file, the one
 * AppUtils' smart-preference helpers use, so both see the same keys.
 */
public final class q {
    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("smart_pref", Context.MODE_PRIVATE);
    }

    public static boolean K(Context context, String key) {
        return prefs(context).contains(key);
    }

    public static boolean e0(Context context, String key, long value) {
        return prefs(context).edit().putLong(key, value).commit();
    }

    public static long B(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }
}
