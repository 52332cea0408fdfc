/*
 * Writes one logcat line per call, joining the arguments with single spaces and trimming the ends.
 * The short forms log at debug or error level under the "Logger" tag.
 */
package app.common;

import android.util.Log;

/**
 * Log lines at a given priority and tag; the contents are joined by spaces.
 */
public class Logger {
    public static final String TAG = "Logger";

    public static void log(Integer type, String tag, Object... contents) {
        StringBuilder message = new StringBuilder();
        for (Object content : contents) {
            // A Throwable becomes its full stack trace. For example, log("saved", 3) gives "saved
            // 3", and a null argument appears as "null".
            message.append(content instanceof Throwable ? Log.getStackTraceString((Throwable) content) : content).append(' ');
        }
        Log.println(type, tag, message.toString().trim());
    }

    public static void log(Object... contents) {
        log(Log.DEBUG, TAG, contents);
    }

    public static void debug(Object... contents) {
        log(Log.DEBUG, TAG, contents);
    }

    public static void error(Object... contents) {
        log(Log.ERROR, TAG, contents);
    }
}
