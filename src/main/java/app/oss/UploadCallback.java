/*
 * Handles the completion of an OSS put-object request. It passes true or false to the
 * ResultCallback and, on failure only, logs whichever client or service exception is present under
 * OssStorage's log tag. A null listener means the outcome goes no further than the failure log.
 */
package app.oss;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

/**
 * 上传文件回调类
 */
public class UploadCallback implements OSSCompletedCallback {
    /**
     * May be null; every notification checks for it first.
     */
    public final ResultCallback listener;

    public UploadCallback(final OssStorage ossStorage, ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(OSSRequest request, OSSResult result) {
        PutObjectRequest request1 = (PutObjectRequest) request;
        PutObjectResult result1 = (PutObjectResult) result;

        if (listener != null) {
            listener.onResult(true);
        }
    }

    @Override
    public void onFailure(OSSRequest request, ClientException clientException, ServiceException serviceException) {
        PutObjectRequest request1 = (PutObjectRequest) request;

        // The listener is notified before any logging, so it learns of the failure regardless of
        // which exception is present.
        if (listener != null) {
            listener.onResult(false);
        }

        // Either exception may be null, so each one is logged only when present.
        if (clientException != null) {
            Log.e(OssStorage.TAG, "uploadFile onFailure,clientException: ", clientException);
        }

        if (serviceException != null) {
            Log.e(OssStorage.TAG, "uploadFile onFailure,serviceException: ", serviceException);
        }
    }
}
