/*
 * Static helpers over the asset manager and the external files folder. They check whether an asset
 * exists, read it as text, build its asset URI, map a relative path to a file, copy an asset out
 * once, and make a timestamped file name.
 */
package app.util;

import android.content.Context;
import android.net.Uri;

import app.common.tools.basic.AssetUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the app's bundled assets, and names the local files copied or downloaded beside them.
 */
public class AssetReader {

    /**
     * Returns true when the asset opens; try-with-resources closes the stream at once.
     */
    public static boolean exists(Context context, String name) {
        try (InputStream ignored = context.getAssets().open(name)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The asset's text as UTF-8, or null when it can't be read.
     */
    public static String readText(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Reads 8 KB at a time until read returns -1, writing only the n bytes each read
            // filled.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    public static String readAsset(Context context, String name) {
        return readText(context, name);
    }

    public static Uri assetUri(String name) {
        return Uri.parse("file:///android_asset/" + name);
    }

    /**
     * A file under the app's external files folder at the given relative path.
     */
    public static File getFile(Context context, String path) {
        // Resolved against getExternalFilesDir(null). When that returns null, the File constructor
        // treats the path as relative to the current directory.
        return new File(context.getExternalFilesDir(null), path);
    }

    /**
     * Copies the asset once to the same relative path in local files and returns that file's path.
     */
    public static String copyToCache(Context context, String name) {
        File file = getFile(context, name);
        // An existing file is reused as is, so a changed asset is not copied again.
        if (!file.exists()) {
            AssetUtils.copyAsset(name, file.getPath());
        }
        return file.getPath();
    }

    public static String newFileName(String extension) {
        // Milliseconds plus the extension: at 123456 ms, newFileName(".png") gives "123456.png".
        // Two calls in the same millisecond give the same name.
        return System.currentTimeMillis() + extension;
    }
}
