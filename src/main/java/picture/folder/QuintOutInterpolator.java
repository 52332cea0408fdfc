/*
 * A shared, stateless quintic ease-out curve for animations.
 */
package picture.folder;

import android.view.animation.Interpolator;

public final class QuintOutInterpolator implements Interpolator {
    public static final QuintOutInterpolator instance = new QuintOutInterpolator();
    // quintic ease-out: (v - 1)^5 + 1
    @Override
    public float getInterpolation(float v) {
        // Example: v = 0.5 gives shifted = -0.5, whose fifth power is -0.03125, so the result is
        // 0.96875; v = 0 gives 0 and v = 1 gives 1.
        float shifted = v - 1.0F;
        return shifted * shifted * shifted * shifted * shifted + 1.0F;
    }
}
