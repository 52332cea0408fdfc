/*
 * Converts sp to rounded whole pixels.
 */
package b.c.a.b;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Stand-in for the shrunk utility library's sp-to-px conversion, under the name the code uses.
 */
public final class c_2 {
    public static int b(float sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics()) + 0.5f);
    }
}
