/*
 * Holds brush settings that create StraightLinePath strokes carrying the current color, width and
 * dash flag.
 */
package app.annotation.brush;

import android.graphics.Color;

public class StraightLineStyle extends BrushStyle {

    public int color = Color.RED;
    public boolean enablePathEffect = true;
    public float strokeWidth = StraightLinePath.DEFAULT_WIDTH_TO_DOUBLE;

    public StraightLineStyle() {

    }

    public StraightLineStyle(boolean enablePathEffect) {
        this.enablePathEffect = enablePathEffect;
        // Dashed lines start at 0.005 wide and solid ones at 0.01; the no-argument constructor
        // keeps dashing on at 0.005.
        strokeWidth = enablePathEffect ? StraightLinePath.DEFAULT_WIDTH_TO_DOUBLE :
                StraightLinePath.DEFAULT_WIDTH;
    }

    @Override
    public void setWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    @Override
    public StrokePath createStroke() {
        return new StraightLinePath(strokeWidth, color, enablePathEffect);
    }
}
