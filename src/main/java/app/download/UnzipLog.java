/*
 * Only holds a log tag constant and has no behavior of its own.
 */
package app.download;

public class UnzipLog {
    public static final String TAG = "g";
}
