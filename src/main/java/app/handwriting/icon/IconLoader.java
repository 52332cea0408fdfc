/*
 * Applied with a Context, this element loads the icon's scaled bitmap into its cache, but only if
 * the icon reports that it needs reloading.
 */
package app.handwriting.icon;

import android.content.Context;

import app.sticker.render.Element;
import app.sticker.render.source.ImageSource;

public class IconLoader extends Element {

    public ImageSource icon;

    @Override
    public void apply(Context context) {
        if (icon.needsReload()) {
            icon.cachedBitmap = icon.loadScaledBitmap(context);
        }
    }

    public IconLoader(ImageSource icon) {
        this.icon = icon;
    }
}
