/*
 * Handles the completion of an OSS delete-object request. It reports the outcome as a toast task
 * posted to the holder's activity and, on failure, logs whichever client or service exception is
 * present. With a null holder no toast is shown, and only the failure logging remains.
 */
package app.oss;

import android.util.Log;

import app.ui.callback.AliyunDemoHolder;
import app.ui.callback.DeleteFileToastTask;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest;
import com.alibaba.sdk.android.oss.model.DeleteObjectResult;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.dalreno.shouzhang.ui.activity.AliyunDemoActivity;

public class DeleteCallback implements OSSCompletedCallback {
    /**
     * Gives access to the activity used both for the UI-thread hop and as the toast's context.
     * Null turns off all UI feedback.
     */
    public final AliyunDemoHolder callback;

    public DeleteCallback(OssStorage ossStorage, AliyunDemoHolder callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(OSSRequest request, OSSResult result) {
        DeleteObjectRequest request1 = (DeleteObjectRequest) request;
        DeleteObjectResult result1 = (DeleteObjectResult) result;

        if (callback != null) {
            AliyunDemoActivity activity = callback.activity;
            // runOnUiThread posts the toast task, so it shows on the main thread whichever thread
            // invoked this callback.
            activity.runOnUiThread(new DeleteFileToastTask(activity, true));
        }
    }

    @Override
    public void onFailure(OSSRequest request, ClientException clientException, ServiceException serviceException) {
        DeleteObjectRequest request1 = (DeleteObjectRequest) request;

        if (callback != null) {
            AliyunDemoActivity activity = callback.activity;
            activity.runOnUiThread(new DeleteFileToastTask(activity, false));
        }

        // The two exceptions are checked separately because either one can be null: a local or
        // network failure yields a client exception, and an error reported by the server yields a
        // service exception.
        if (clientException != null) {
            Log.e(OssStorage.TAG, "deleteFile onFailure,clientException: ", clientException);
        }

        if (serviceException != null) {
            Log.e(OssStorage.TAG, "deleteFile onFailure,serviceException: ", serviceException);
        }
    }
}
