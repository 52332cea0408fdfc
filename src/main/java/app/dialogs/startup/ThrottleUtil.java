/*
 * Process-wide click throttle: a call within 500 ms of the last accepted call returns true and
 * leaves the timestamp unchanged.
 */
package app.dialogs.startup;

public class ThrottleUtil {
    public static long lastClickTime;

    public static boolean isRapidClick() {
        long current = System.currentTimeMillis();
        boolean isFastClick = current - lastClickTime < 500;
        if (!isFastClick) {
            // Only accepted clicks move the timestamp, so repeated rapid taps cannot keep
            // extending the block.
            lastClickTime = System.currentTimeMillis();
        }
        return isFastClick;
    }
}
