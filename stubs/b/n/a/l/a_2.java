package b.n.a.l;

import android.content.Context;

import app.util.AssetReader;

import java.io.File;

/**
 * Stand-in for the shrunk app-module library's asset cache, under the name the code uses, with the
 * one member it calls. The same helper is the project's app.util.AssetReader, so it hands on to that
 * (which must not call back here): c(ctx, path) the local cache file for an asset path.
 */
public final class a_2 {
    public static File c(Context context, String path) {
        return AssetReader.getFile(context, path);
    }
}
