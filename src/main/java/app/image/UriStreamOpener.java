package app.image;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

/**
 * content://
 * file:///
 * file:///android_asset/
 */
public class UriStreamOpener {

    public static final String ASSET_PREFIX = String.format("%s:///%s/", ContentResolver.SCHEME_FILE, "android_asset");
    public static final int assetPrefixLength = ASSET_PREFIX.length();
    public final Uri uri;

    public UriStreamOpener(Uri uri) {
        this.uri = uri;
    }

    /**
     * Returns null on any open failure, so callers must null-check; asset URIs go to AssetManager,
     * everything else to ContentResolver.
     */
    public InputStream openStream(Context context) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) && !uri.getPathSegments().isEmpty() && uri.getPathSegments().get(0).equals("android_asset")) {
            // assert file:///android_asset/
            try {
                return context.getAssets().open(uri.toString().substring(assetPrefixLength));
            } catch (Exception ex) {
                return null;
            }
        }

        try {
            ContentResolver resolver = context.getContentResolver();
            return resolver.openInputStream(uri);
        } catch (Exception ex) {
            return null;
        }
    }
}
