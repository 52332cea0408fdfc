/*
 * Plain pen brush: each createStroke copies the current width and color into a new BrushStroke, so
 * later width changes leave earlier strokes unchanged.
 */
package app.annotation.brush;

import android.graphics.Color;

public class PenBrushStyle extends BrushStyle
{
    public float width = 0.01f;
    public int color = Color.RED;

    @Override
    public void setWidth(float width)
    {
        this.width = width;
    }

    @Override
    public StrokePath createStroke()
    {
        return new BrushStroke(width, color);
    }

}
