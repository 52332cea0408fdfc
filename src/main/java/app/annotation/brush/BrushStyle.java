/*
 * Base brush kind: it takes a width, creates each new StrokePath, and by default lists no
 * elements.
 */
package app.annotation.brush;

import app.sticker.render.Element;

import java.util.ArrayList;
import java.util.List;

public abstract class BrushStyle
{
    public abstract void setWidth(float width);
    public abstract StrokePath createStroke();

    public List<Element> getElements()
    {
        return new ArrayList<Element>();
    }
}
