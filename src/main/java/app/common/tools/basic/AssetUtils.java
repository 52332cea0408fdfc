package app.common.tools.basic;

import android.content.Context;
import android.content.res.Resources;

import app.util.AssetReader;

import com.dalreno.shouzhang.InitApp;

import java.io.File;

/**
 * The application, its bundled assets and screen sizes, for code that holds no Context.
 */
public class AssetUtils {

    public static Context getApp() {
        return InitApp.context;
    }

    public static String readAssetString(String path) {
        return AssetReader.readText(getApp(), path);
    }

    /**
     * Copies a bundled asset to a file path.
     */
    public static boolean d(String assetPath, String destPath) {
        return AssetReader.copy(getApp(), assetPath, new File(destPath));
    }

    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
