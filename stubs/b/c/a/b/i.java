/*
 * Keeps the Application passed to p() and tracks live activities through lifecycle callbacks. An
 * activity moves to the end of the list when it is created or resumed and is dropped when
 * destroyed. The Uri, asset and cache helpers all go through the kept Application, so p() must run
 * first. A content Uri with no readable _data path is copied into the cache under a name built
 * from the Uri's hash and last segment.
 */
package b.c.a.b;

import android.app.Activity;
import android.app.Application;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Stand-in for the shrunk utility library's merged facade (application holder, Uri to file, unzip,
 * asset copy and read, dp to px), under the name the code uses, with only the
 * members it calls. It does the work with Android's and the JDK's classes.
 */
public final class i {
    private static Application app;
    /** Live activities, the one resumed last at the end. */
    public static final LinkedList<Activity> activities = new LinkedList<>();

    /** Keeps the application and starts tracking its activities. */
    public static void p(Application application) {
        app = application;
        activities.clear();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) { activities.remove(a); activities.add(a); }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { activities.remove(a); activities.add(a); }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) { activities.remove(a); }
        });
    }

    public static Application h() {
        return app;
    }

    /** dp to px. */
    public static int f(float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics()) + 0.5f);
    }

    /** The file behind a file or content Uri; a content Uri without a path is copied into the cache. */
    public static File y(Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            String path = uri.getPath();
            return path == null ? null : new File(path);
        }
        if (!"content".equals(scheme)) {
            return null;
        }
        try (Cursor cursor = app.getContentResolver().query(uri, new String[]{"_data"}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex("_data");
                String path = index < 0 ? null : cursor.getString(index);
                if (path != null && new File(path).exists()) {
                    return new File(path);
                }
            }
        } catch (Exception ignored) {
            // no path column: copy below
        }
        File file = new File(app.getCacheDir(), "uri_" + Integer.toHexString(uri.toString().hashCode()) + "_" + uri.getLastPathSegment());
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            return in != null && copy(in, file) ? file : null;
        } catch (IOException e) {
            return null;
        }
    }

    /** Unzips zip into dir and returns the files written. */
    public static List<File> x(File zip, File dir) throws IOException {
        List<File> files = new ArrayList<>();
        try (ZipInputStream in = new ZipInputStream(new java.io.FileInputStream(zip))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File file = new File(dir, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                } else if (copy(in, file)) {
                    files.add(file);
                } else {
                    throw new IOException("cannot write " + file);
                }
            }
        }
        return files;
    }

    /** Copies an asset file, or an asset folder with its contents, to destPath. */
    public static boolean d(String assetPath, String destPath) {
        AssetManager assets = app.getAssets();
        try {
            String[] names = assets.list(assetPath);
            if (names != null && names.length > 0) {
                boolean ok = true;
                for (String name : names) {
                    ok &= d(assetPath + "/" + name, destPath + "/" + name);
                }
                return ok;
            }
            try (InputStream in = assets.open(assetPath)) {
                return copy(in, new File(destPath));
            }
        } catch (IOException e) {
            return false;
        }
    }

    /** An asset's text (UTF-8), or null. */
    public static String v(String assetPath) {
        try (InputStream in = app.getAssets().open(assetPath)) {
            return new String(d_2.read(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /** Writes the stream (left open) to file, creating its folder. */
    static boolean copy(InputStream in, File file) {
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
