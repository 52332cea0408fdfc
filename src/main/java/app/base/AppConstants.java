/*
 * Holds app-wide constants: the device's default time zone, captured once when the class loads,
 * and a fixed list of package-name strings.
 */
package app.base;

import java.util.GregorianCalendar;
import java.util.TimeZone;

public class AppConstants {

    public static final TimeZone timeZone = new GregorianCalendar().getTimeZone();

    public static final String[] cropPackages = {
            "com.lvapk.crop",
            "com.dalreno.crop",
            "com.sellapk.crop",
            "com.fansapk.crop",
            "com.qxdebug.crop",
    };
}
