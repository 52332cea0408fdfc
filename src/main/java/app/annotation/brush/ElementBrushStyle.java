/*
 * Brush that draws image sources along a stroke. createStroke hands the current sources, width and
 * outline width to a new IconHandwritingPath and sets that path's horizontal margin from the
 * widest scaled source. getElements reports only the sources that still need loading, so the layer
 * can load them.
 */
package app.annotation.brush;

import app.handwriting.icon.IconLoader;
import app.sticker.render.Element;
import app.sticker.render.source.ImageSource;

import java.util.ArrayList;
import java.util.List;

public class ElementBrushStyle extends BrushStyle
{
    public ArrayList<ImageSource> elements = new ArrayList<ImageSource>();
    public float width = 0.05f;
    public float outlineWidth = 0.05f;

    @Override
    public StrokePath createStroke()
    {
        ArrayList<ImageSource> elements = this.elements;
        float width = this.width;
        float outlineWidth = this.outlineWidth;
        IconHandwritingPath path = new IconHandwritingPath();
        // The stroke receives this same list object, not a copy of it.
        path.icons = elements;
        path.iconSize = width;
        path.iconMargin = outlineWidth;
        // widest element once scaled to the stroke width
        for (ImageSource source : elements)
        {
            float sourceWidth = source.width;
            // Each source is scaled to the stroke width as its height; a 200 by 100 source at
            // width 0.05 gives 0.05 / 100 * 200 = 0.1.
            float scaledWidth = path.iconSize / source.height * sourceWidth;
            if (scaledWidth > path.horizontalMargin)
            {
                path.horizontalMargin = scaledWidth;
            }
        }
        return path;
    }

    @Override
    public void setWidth(float width)
    {
        this.width = width;
        // The outline is 10% wider than the width, so width 0.05 gives 0.055.
        this.outlineWidth = width + (width / 10);
    }

    @Override
    public List<Element> getElements()
    {
        ArrayList<Element> elements = new ArrayList<Element>();
        for (ImageSource element : this.elements)
        {
            if (element.needsReload())
            {
                elements.add(new IconLoader(element));
            }
        }
        return elements;
    }

}
