/*
 * Stateless helpers for screens: trimmed input text, string joining, a scaled difference, and
 * paired click binding.
 */
package app.util;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

/**
 * Text helpers: an input's trimmed text, string building, and binding click listeners by id.
 */
public class StringUtils {

    public static String getText(EditText editText) {
        // Trimmed, so an input of only spaces gives an empty string.
        return editText.getText().toString().trim();
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static String concat(String start, Object value) {
        // A null value is appended as "null", as Java string concatenation does.
        return start + value;
    }

    /**
     * (a - b) / divisor + offset; with divisor 2 and offset b, the midpoint of a and b.
     */
    public static float smooth(float a, float b, float divisor, float offset) {
        // Example: smooth(10, 4, 2, 4) = 6 / 2 + 4 = 7, halfway between 4 and 10.
        return (a - b) / divisor + offset;
    }

    public static void bindClickListeners(Activity activity, int firstId, View.OnClickListener first,
                                          int secondId, View.OnClickListener second) {
        // Both ids must exist in the activity's current layout, or findViewById returns null here.
        activity.findViewById(firstId).setOnClickListener(first);
        activity.findViewById(secondId).setOnClickListener(second);
    }
}
