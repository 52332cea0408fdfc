/*
 * Handles a click by downloading a fixed object, the configured folder joined with test.txt, from
 * the configured bucket into a new JSON file in the app's external cache directory. The request is
 * queued on the storage's OSS client, and DownloadCallback receives the storage, a permission
 * callback and the target file, so the write and any report happen there rather than in onClick.
 */
package app.ui.callback;

import android.view.View;

import app.util.AssetReader;
import app.oss.DownloadCallback;
import app.oss.OssStorage;

import com.alibaba.sdk.android.oss.model.GetObjectRequest;

import java.io.File;

public final class AliyunDownloadClickListener implements View.OnClickListener {

    private final AliyunDemoHolder holder;

    public AliyunDownloadClickListener(AliyunDemoHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // 1)  在外部储存目录创建文件
        File file = new File(
                holder.activity.getApplicationContext().getExternalCacheDir(),
                AssetReader.newFileName(".json"));
        // 2) 如果已经存在，直接跳过下载过程
        if (file.exists()) {
            return;
        }
        String bucketName = holder.activity.ossConfig.getBucketName();
        String objectKey = String.format("%s/%s", holder.activity.ossConfig.getFolder(), "test.txt");
        AliyunDemoPermissionCallback callback = new AliyunDemoPermissionCallback(holder.activity);
        // The cast requires the activity's storage to be an OssStorage; any other implementation
        // throws ClassCastException here, before any request is made.
        OssStorage storage = (OssStorage) holder.activity.storage;
        GetObjectRequest request = new GetObjectRequest(bucketName, objectKey);
        storage.ossClient.asyncGetObject(request, new DownloadCallback(storage, callback, file));
    }
}
