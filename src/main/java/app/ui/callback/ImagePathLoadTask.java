/*
 * Resolves a path string into a File and stores it in the first slot of a caller-supplied array,
 * so the caller reads the result once the runnable has run. Paths starting with a slash become a
 * File directly; anything else is parsed as a Uri and passed to b.c.a.b.i.y. Any exception is
 * caught and passed to b.c.a.b.j.c.
 */
package app.ui.callback;

import android.net.Uri;
import android.util.Log;

import com.dalreno.shouzhang.ui.activity.EditAccountsActivity;

import java.io.File;

public final class ImagePathLoadTask implements Runnable {

    private final String path;
    /**
     * Needs at least one element; only index 0 is ever written.
     */
    private final File[] files;

    public ImagePathLoadTask(String path, File[] files) {
        this.path = path;
        this.files = files;
    }

    @Override
    public final void run() {
        String TAG = EditAccountsActivity.TAG;
        try {
            if (path.startsWith("/")) {
                files[0] = new File(path);
            } else {
                files[0] = b.c.a.b.i.y(Uri.parse(path));
            }
            b.c.a.b.j.g(Log.DEBUG, TAG, "imgFile", files[0].getAbsolutePath());
        } catch (Exception e) {
            b.c.a.b.j.c(TAG, e);
        }
    }
}
