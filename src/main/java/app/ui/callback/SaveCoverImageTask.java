/*
 * Puts the file that MediaUtils.cacheImageFile returns for fileName into slot 0 of the given array
 * and logs its path. Any exception is caught and logged and leaves slot 0 unchanged. A reader that
 * checks slot 0 for null therefore skips the cover.
 */
package app.ui.callback;

import android.util.Log;

import app.media.MediaUtils;
import com.dalreno.shouzhang.ui.activity.CoverListActivity;

import java.io.File;

/**
 * Copies the picked cover image into the app's own storage.
 */
public final class SaveCoverImageTask implements Runnable {
    public final File[] outputFiles;
    public final String fileName;
    public final CoverCropResultListener host;

    public SaveCoverImageTask(CoverCropResultListener host, File[] outputFiles, String fileName) {
        this.host = host;
        this.outputFiles = outputFiles;
        this.fileName = fileName;
    }

    @Override
    public final void run() {
        File[] outputFiles = this.outputFiles;
        try {
            outputFiles[0] = MediaUtils.cacheImageFile(host.activity.self, fileName);
            b.c.a.b.j.g(Log.DEBUG, CoverListActivity.TAG, "appSelfImgFile", outputFiles[0].getAbsolutePath());
        } catch (Exception e) {
            b.c.a.b.j.c(CoverListActivity.TAG, e);
        }
    }
}
