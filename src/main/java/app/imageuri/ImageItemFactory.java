/*
 * Parses a URI string with Uri.parse and wraps it in an ImageSource tied to the Context given at
 * construction.
 */
package app.imageuri;

import android.content.Context;
import android.net.Uri;

import app.sticker.render.source.ImageSource;

public class ImageItemFactory {
    public Context context;
    public ImageItemFactory(Context context) {
        this.context = context;
    }
    public ImageSource createImageItem(String uri) {
        return new ImageSource(context, Uri.parse(uri));
    }
}
