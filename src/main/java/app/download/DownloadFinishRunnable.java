/*
 * Delivers a finished download to a RemoteItem callback when run; DownloadListener posts it to the
 * UI thread.
 */
package app.download;

import android.net.Uri;

import app.remotedata.RemoteItem;

import java.io.File;

public final class DownloadFinishRunnable implements Runnable {
    public final RemoteItem.DownloadCallback callback;

    public final File file;
    public final int resultCode;

    @Override
    public final void run() {
        int temp = this.resultCode;
        // Result code 0 counts as success and passes the file's Uri; any other code passes null to
        // onSuccess.
        callback.onSuccess(temp == 0 ? Uri.fromFile(file) : null);
    }

    public DownloadFinishRunnable(int resultCode, RemoteItem.DownloadCallback callback, File file) {
        this.resultCode = resultCode;
        this.callback = callback;
        this.file = file;
    }
}
