/*
 * Adapts DownloadThread events to a RemoteItem download callback. It moves start, progress and
 * finish onto the activity's UI thread, while isCancelled is read straight from the callback on
 * the calling thread. onContentReady does nothing. On finish it clears the downloading flag of the
 * shared DownloadTaskInfo.
 */
package app.download;

import android.app.Activity;

import app.remotedata.DownloadThread;
import app.remotedata.RemoteItem;

import java.io.File;

public class DownloadListener implements DownloadThread.DownloadCallback {

    public final Activity activity;
    public final RemoteItem.DownloadCallback callback;

    public final File file;
    public final DownloadTaskInfo task;

    @Override
    public void onContentReady() {
    }

    @Override
    public boolean isCancelled() {
        // Not posted to the UI thread, so the callback answers on whatever thread calls this.
        return callback.isCancelled();
    }


    @Override
    public void onStart() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                callback.onStart();
            }
        });
    }

    @Override
    public void onProgress(long downloadSize, long totalSize) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                callback.onProgress(downloadSize, totalSize);
            }
        });
    }

    @Override
    public void onFinished(final int resultCode) {
        // The finish runnable is only queued here, so downloading becomes false before the
        // callback may have run on the UI thread.
        activity.runOnUiThread(new DownloadFinishRunnable(resultCode, callback, file));
        task.downloading = false;
    }

    public DownloadListener(DownloadTaskInfo task, RemoteItem.DownloadCallback callback, Activity activity, File file) {
        this.task = task;
        this.callback = callback;
        this.activity = activity;
        this.file = file;
    }
}
