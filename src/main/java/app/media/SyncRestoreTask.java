/*
 * Starts an asynchronous download of one backup through the shared SyncFileUtils OSS client. run
 * only issues the request; the result arrives later in the download callback. A failed download
 * and a failed unzip both go to onFailure, each with its own message. Only a download that also
 * unzips reaches onSuccess, with the same name.
 */
package app.media;

import android.util.Log;

import app.oss.DownloadCallback;
import b.c.a.b.j;

import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.dalreno.shouzhang.InitApp;

import java.io.File;

/**
 * Downloads the backup <folder>/<name> into sync_data/zip/<name> and unzips it. Runs off the main
 * thread.
 */
public class SyncRestoreTask implements Runnable {
    public final String name;
    public final SyncFileUtils.SyncCallback callback;

    public SyncRestoreTask(String name, SyncFileUtils.SyncCallback callback) {
        this.name = name;
        this.callback = callback;
    }

    @Override
    public void run() {
        File zipFile = new File(new File(InitApp.appContext.getExternalFilesDir("sync_data"), "zip"), name);
        // The key uses the same <folder>/<name> layout that ZipUploadTask uploads to, so a name
        // from an upload can be restored directly.
        String objectKey = String.format("%s/%s", SyncFileUtils.ossUploader.getFolder(), name);
        GetObjectRequest request = new GetObjectRequest(SyncFileUtils.ossUploader.getBucketName(), objectKey);
        SyncFileUtils.ossService.ossClient.asyncGetObject(request, new DownloadCallback(SyncFileUtils.ossService, succ -> {
            if (!succ) {
                j.g(Log.ERROR, SyncFileUtils.TAG, "下载失败", objectKey);
                callback.onFailure("下载失败");
            } else if (SyncFileUtils.unzip(name)) {
                j.g(Log.DEBUG, SyncFileUtils.TAG, "下载并解压成功", name);
                callback.onSuccess(name);
            } else {
                callback.onFailure("未知错误");
            }
        }, zipFile));
    }
}
