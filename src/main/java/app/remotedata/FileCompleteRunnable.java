/*
 * Delivers a download result to a RemoteItem callback: a file Uri when the code is 0 and null
 * otherwise, so failure and cancellation look the same to the receiver.
 */
package app.remotedata;

import android.net.Uri;

import java.io.File;

public final class FileCompleteRunnable implements Runnable {

    public final int resultCode;
    public final RemoteItem.DownloadCallback callback;
    public final File file;

    public FileCompleteRunnable(int resultCode, RemoteItem.DownloadCallback callback, File file) {
        this.resultCode = resultCode;
        this.callback = callback;
        this.file = file;
    }

    @Override
    public void run() {
        // 0 means the download succeeded
        callback.onSuccess(resultCode == 0 ? Uri.fromFile(file) : null);
    }
}
