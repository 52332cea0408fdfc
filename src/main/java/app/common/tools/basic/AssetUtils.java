/*
 * Static forwarders that keep no state; each returns whatever the helper it calls returns, so
 * callers need no Context of their own.
 */
package app.common.tools.basic;

import android.content.Context;

import b.c.a.b.i;
import lib.divider.DecorBuilder;

/**
 * The application, its bundled assets and screen sizes, for code that holds no Context: the
 * utility facade's helpers under the names the project's code calls them by.
 */
public class AssetUtils {

    public static Context getApp() {
        return i.h();
    }

    public static String readAssetString(String path) {
        return i.v(path);
    }

    /**
     * Copies a bundled asset to a file path.
     */
    public static boolean copyAsset(String assetPath, String destPath) {
        return i.d(assetPath, destPath);
    }

    public static int dpToPx(float dp) {
        return i.f(dp);
    }

    /**
     * Unlike the other methods, this needs a Context and builds a new DecorBuilder on each call.
     */
    public static DecorBuilder createDecorBuilder(Context context) {
        return new DecorBuilder(context);
    }
}
