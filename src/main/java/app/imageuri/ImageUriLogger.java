/*
 * Reads the Uri held by an ImageSource and logs it at debug level. Returns its string form, or an
 * empty string when the Uri is null.
 */
package app.imageuri;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import app.sticker.render.source.ImageSource;

public class ImageUriLogger {
    public ImageUriLogger(Context context) {

    }

    public String resolveUri(ImageSource render) {
        Uri uri = render.uri;
        if (uri != null) {
            String uriString = uri.toString();
            Log.d("图片uri", uriString);
            return uriString;
        }
        return "";
    }
}
