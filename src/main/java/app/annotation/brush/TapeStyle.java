/*
 * Holds brush settings for tape strokes, the icon and its height, and passes them into each new
 * TapeHandwritingPath; getElements queues an IconLoader while the icon needs reloading.
 */
package app.annotation.brush;

import java.util.ArrayList;
import java.util.List;

import app.handwriting.icon.IconLoader;
import app.sticker.render.Element;
import app.sticker.render.source.ImageSource;

public class TapeStyle extends BrushStyle {

    public ImageSource icon;

    /**
     * setWidth overwrites this value, and it becomes the strip height of created strokes.
     */
    public float iconSize = 0.075f;

    @Override
    public void setWidth(float size) {
        this.iconSize = size;
    }

    @Override
    public List<Element> getElements() {
        ArrayList<Element> elements = new ArrayList<>();
        if (icon.needsReload()) {
            elements.add(new IconLoader(icon));
        }
        return elements;
    }

    @Override
    public StrokePath createStroke() {
        return new TapeHandwritingPath(icon, iconSize);
    }
}
