/*
 * Handles a click by uploading a local file to the fixed object key, the configured folder plus
 * test.txt, in the configured bucket. The local file sits in the external cache directory and is
 * named from AppUtils.md5Hex of the text {} plus .json, so every click reuses the same name, and
 * it is written with {} only when absent. The upload is queued on the OSS client, and its outcome
 * goes to UploadCallback, which wraps an AliyunUploadCallback for the activity.
 */
package app.ui.callback;

import android.net.Uri;
import android.util.Log;
import android.view.View;

import account.callbacks.AppUtils;
import app.oss.OssStorage;
import app.oss.UploadCallback;
import app.util.StringUtils;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;

import java.io.File;
import java.io.FileOutputStream;

public final class AliyunUploadClickListener implements View.OnClickListener {

    private final AliyunDemoHolder holder;

    public AliyunUploadClickListener(AliyunDemoHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // 1) 创建文件
        File file = new File(
                holder.activity.getApplicationContext().getExternalCacheDir(),
                StringUtils.concat(AppUtils.md5Hex("{}"), ".json"));
        // 2) 如果不存在文件，创建这个文件
        if (!file.exists()) {
            // written records whether the missing file now holds {}; if the write fails, the click
            // ends here and no upload is queued.
            boolean written;
            FileOutputStream stream = null;
            try {
                stream = new FileOutputStream(file);
                stream.write("{}".getBytes());
                written = true;
            } catch (Exception e) {
                Log.d("FileUtils", "writeTextToFile failed", e);
                written = false;
            } finally {
                // The stream is closed in finally even after a failed write; a close error is only
                // logged and does not change written.
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (Exception e) {
                        Log.d("FileUtils", "close failed", e);
                    }
                }
            }
            if (!written) {
                return;
            }
        }
        String bucketName = holder.activity.ossConfig.getBucketName();
        String objectKey = String.format("%s/%s", holder.activity.ossConfig.getFolder(), "test.txt");
        Uri uri = Uri.fromFile(file);
        AliyunUploadCallback callback = new AliyunUploadCallback(holder.activity);
        OssStorage storage = (OssStorage) holder.activity.storage;
        PutObjectRequest request = new PutObjectRequest(bucketName, objectKey, uri);
        storage.ossClient.asyncPutObject(request, new UploadCallback(storage, callback));
    }
}
