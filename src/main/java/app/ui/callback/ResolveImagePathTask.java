/*
 * Resolves a path string into a File and stores it in slot 0 of a one-element array that the
 * caller shares, for the caller to read later. A string starting with "/" is used directly as a
 * file path. Any other string is parsed as a Uri and passed to b.c.a.b.i.y. An exception is logged
 * and leaves the slot unchanged.
 */
package app.ui.callback;

import android.net.Uri;

import com.dalreno.shouzhang.ui.activity.PersonalCenterActivity;

import java.io.File;

public final class ResolveImagePathTask implements Runnable {

    public final String path;
    public final File[] files;

    public ResolveImagePathTask(String str, File[] fileArr) {
        this.path = str;
        this.files = fileArr;
    }

    @Override
    public final void run() {
        try {
            File[] fileArr = this.files;
            if (path.startsWith("/")) {
                fileArr[0] = new File(path);
            } else {
                fileArr[0] = b.c.a.b.i.y(Uri.parse(path));
            }
        } catch (Exception e2) {
            String str3 = PersonalCenterActivity.TAG;
            String tag = PersonalCenterActivity.TAG;
            b.c.a.b.j.c(tag, e2);
        }
    }
}
