package b.c.a.b;

import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Stand-in for the shrunk utility library's ROM info, under the name the code uses: a() gives the
 * device's ROM name (its maker's, lower case) in field a.
 */
public final class n {
    public static final class a_2 {
        public String a;
    }

    public static a_2 a() {
        a_2 info = new a_2();
        String name = TextUtils.isEmpty(Build.MANUFACTURER) ? Build.BRAND : Build.MANUFACTURER;
        info.a = name == null ? "unknown" : name.trim().toLowerCase(Locale.ROOT);
        return info;
    }
}
