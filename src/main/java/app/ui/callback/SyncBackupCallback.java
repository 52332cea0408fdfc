/*
 * Handles the upload response of a backup. A successful SyncHistoryResult goes to BackupResultTask
 * on the main thread. Status 500 measures the backup zip and shows BackupSpaceDialogTask on the
 * main thread. Any other outcome builds an error text from the result's desc, or a network
 * message, for ToastUtils.a.
 */
package app.ui.callback;

import app.accounts.dialog.LoadingDialog;
import app.data.DataStore;
import app.media.SyncFileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalreno.shouzhang.InitApp;
import com.dalreno.shouzhang.data.model.SyncHistoryResult;
import com.dalreno.shouzhang.ui.activity.SyncDataActivity;

import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

/**
 * Handles the response of a backup upload.
 */
public class SyncBackupCallback implements Callback {
    public final SyncDataActivity activity;
    public final LoadingDialog loadingDialog;
    public final String backupPath;
    /**
     * Passed unchanged to the space dialog in the status 500 case.
     */
    public final long backupId;

    public SyncBackupCallback(SyncDataActivity activity, LoadingDialog loadingDialog, String backupPath, long backupId) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
        this.backupPath = backupPath;
        this.backupId = backupId;
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        loadingDialog.dismiss();
    }

    @Override
    public void onResponse(okhttp3.Call call, Response response) throws IOException {
        // Dismissed before the body is read, so the dialog closes in every response path.
        loadingDialog.dismiss();
        String errorText;
        okhttp3.ResponseBody responseBody = response.body();
        if (responseBody != null) {
            String responseText = responseBody.string();
            SyncHistoryResult result = DataStore.gson().fromJson(responseText, SyncHistoryResult.class);
            if (result.isSuccessful()) {
                // Returns so that the error text below is not used on success.
                InitApp.runOnMainThread(new BackupResultTask(this, result));
                return;
            } else if (result.getStatusCode() == 500) {
                // The zip size at backupPath is measured here, on the callback's thread, before
                // the UI task is posted.
                long fileSize = SyncFileUtils.getZipSize(backupPath);
                InitApp.runOnMainThread(new BackupSpaceDialogTask(activity, backupId, fileSize));
                return;
            } else {
                errorText = String.format("备份失败，%s", result.desc);
            }
        } else {
            errorText = "备份失败，网络异常";
        }
        ToastUtils.a(errorText);

    }
}
