/*
 * Handles the outcome of loading the OSS config before an upload. On success it builds the shared
 * SyncFileUtils.ossService from the static SyncFileUtils.ossUploader and initializes it. It then
 * queues a ZipUploadTask with the saved files, callback and start time. On failure it reports a
 * network error to the callback.
 */
package app.media;

import app.base.OssConfigManager;
import app.oss.OssStorage;
import b.c.a.b.j;

import com.dalreno.shouzhang.InitApp;

import java.util.List;

public class OssInitCallback implements OssConfigManager.OssConfigCallback {
    public final List files;
    public final SyncFileUtils.SyncCallback callback;
    public final long startTime;

    @Override
    public void success() {
        // Replaces the static client that syncRestore also sets, so the most recent successful
        // config load wins.
        SyncFileUtils.ossService = new OssStorage(SyncFileUtils.ossUploader);
        SyncFileUtils.ossService.init(InitApp.appContext);
        j.g(3, SyncFileUtils.TAG, "OSS初始化成功");

        long startTime = this.startTime;
        AsyncExecutor.execute(new ZipUploadTask(files, callback, startTime));
    }

    public OssInitCallback(List files, SyncFileUtils.SyncCallback callback, long startTime) {
        this.files = files;
        this.callback = callback;
        this.startTime = startTime;
    }

    @Override
    public void onFailure2() {
        callback.onFailure("网络异常");
    }
}
