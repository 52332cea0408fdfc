/*
 * Logs to logcat, and when d.c is set and d.b_4 names a folder, appends each line at or above
 * level d.e to a per-day text file. A missing or empty tag falls back to the fixed global tag.
 */
package b.c.a.b;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the shrunk utility library's logger, under the name the code uses, with only the
 * members it calls: g(level, tag, contents...) logs at an android.util.Log level, a(...) at DEBUG
 * and c(...) at ERROR under the global tag. It writes to logcat and, when its config says so, to a
 * daily file.
 */
public final class j {
    /** The log folder's name under the folder the app picks. */
    public static final String b_4 = File.separator + "log";
    public static final d_2 d = new d_2();

    /** Logger settings. */
    public static final class d_2 {
        /** Write to a file. */
        public boolean c;
        /** Write to logcat. */
        public boolean d = true;
        /** The log files' folder. */
        public String b_4;
        /** The lowest level written to a file. */
        public int e = Log.VERBOSE;
        private final String tag = "LogUtils";

        /** The global tag. */
        public String a() {
            return tag;
        }
    }

    public static void a(Object... contents) {
        g(Log.DEBUG, d.a(), contents);
    }

    public static void c(Object... contents) {
        g(Log.ERROR, d.a(), contents);
    }

    public static void g(int type, String tag, Object... contents) {
        if (tag == null || tag.isEmpty()) {
            tag = d.a();
        }
        StringBuilder text = new StringBuilder();
        for (Object content : contents == null ? new Object[]{null} : contents) {
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(format(content));
        }
        if (d.d) {
            Log.println(type, tag, text.toString());
        }
        if (d.c && d.b_4 != null && type >= d.e) {
            Date now = new Date();
            File file = new File(d.b_4, new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now) + ".txt");
            file.getParentFile().mkdirs();
            try (FileWriter out = new FileWriter(file, true)) {
                out.write(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now) + " " + "VDIWEA".charAt(Math.max(0, Math.min(5, type - 2)))
                        + "/" + tag + ": " + text + "\n");
            } catch (IOException ignored) {
                // logging must not fail the caller
            }
        }
    }

    private static String format(Object content) {
        if (content instanceof Throwable) {
            return Log.getStackTraceString((Throwable) content);
        }
        if (content instanceof Object[]) {
            return Arrays.deepToString((Object[]) content);
        }
        return String.valueOf(content);
    }
}
