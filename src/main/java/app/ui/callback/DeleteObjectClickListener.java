/*
 * Deletes a fixed test object from the configured OSS bucket when clicked. The result goes to a
 * DeleteCallback holding a fresh AliyunDemoHolder for the same activity.
 */
package app.ui.callback;

import android.view.View;

import com.alibaba.sdk.android.oss.model.DeleteObjectRequest;
import com.dalreno.shouzhang.ui.activity.AliyunDemoActivity;

import app.oss.DeleteCallback;
import app.oss.OssStorage;
import app.oss.StorageBase;

public final class DeleteObjectClickListener implements View.OnClickListener {

    public final AliyunDemoHolder host;

    public DeleteObjectClickListener(AliyunDemoHolder host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        AliyunDemoActivity activity = host.activity;

        StorageBase storage = activity.storage;
        String bucketName = activity.ossConfig.getBucketName();
        // The object key is always "<folder>/test.txt" in the configured bucket.
        String objectKey = String.format("%s/%s", activity.ossConfig.getFolder(), "test.txt");

        AliyunDemoHolder resultHolder = new AliyunDemoHolder(activity);

        // The activity's storage must be an OssStorage; any other StorageBase makes this cast
        // throw ClassCastException.
        OssStorage oss = (OssStorage) storage;
        DeleteObjectRequest request = new DeleteObjectRequest(bucketName, objectKey);
        // The delete is asynchronous, so onClick returns at once and the outcome is handled only
        // in DeleteCallback.
        oss.ossClient.asyncDeleteObject(request, new DeleteCallback(oss, resultHolder));
    }
}
