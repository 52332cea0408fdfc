/*
 * OkHttp callback for the storage-stat request made before a backup. It parses the body as an
 * OssStatResult and, on success, computes the free space. It then uploads the accounts selected in
 * the adapter through a new OssConfigManager. The inner SyncCallback records usage on an upload or
 * a repeat backup, and it reports lack of space through a dialog task posted to the main thread.
 * Error paths dismiss the loading dialog here. The two usage-recording paths pass the dialog on to
 * recordOssUsage instead.
 */
package app.ui.callback;

import app.accounts.dialog.LoadingDialog;
import app.base.OssConfigManager;
import app.common.Logger;
import app.media.OssInitCallback;
import app.media.SyncFileUtils;
import app.data.DataStore;

import com.blankj.utilcode.util.ToastUtils;
import com.dalreno.shouzhang.InitApp;
import com.dalreno.shouzhang.data.model.OssStatResult;
import com.dalreno.shouzhang.data.model.db.AccountsTable;
import com.dalreno.shouzhang.ui.activity.SyncDataActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * oss备份响应回调
 */
public class BackupResponseCallback implements Callback {

    public final SyncDataActivity activity;
    public final LoadingDialog dialog;

    public BackupResponseCallback(SyncDataActivity activity, LoadingDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A network failure only closes the dialog. No message is shown.
        dialog.dismiss();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        ResponseBody body = response.body();
        if (body != null) {
            // OkHttp lets a response body be read only once, so the text is read into json a
            // single time.
            String json = body.string();
            OssStatResult result = DataStore.gson().fromJson(json, OssStatResult.class);
            if (result.isSuccessful()) {
                // Free space is total minus used: a total of 500 and a used size of 120 give 380.
                // Every method of the callback below captures this value.
                long free = result.getTotalSize() - result.getUsedSize();
                //开始备份，上传至oss
                ArrayList<AccountsTable> list = activity.accountAdapter.getSelectedAccounts();
                // The callback is built before the upload starts. It is wrapped, together with the
                // list and the free space, in an OssInitCallback. That is passed to loadOssConfig
                // on a new OssConfigManager, which is also stored in SyncFileUtils.ossUploader.
                SyncFileUtils.SyncCallback callback = new SyncFileUtils.SyncCallback() {
                    @Override
                    public void onSuccess(String fileName) {
                        Logger.log(3, SyncDataActivity.TAG, "备份至oss成功，文件名：", fileName);
                        SyncDataActivity.recordOssUsage(activity, dialog, fileName, free);
                    }

                    @Override
                    public void onDownloaded(String fileName) {
                        // A repeat backup still records usage like a success, but it also logs a
                        // failure event.
                        Logger.log(3, SyncDataActivity.TAG, "备份至oss失败，重复备份：", fileName);
                        SyncDataActivity.recordOssUsage(activity, dialog, fileName, free);
                        HashMap<String, Object> param = new HashMap<>();
                        param.put("desc", "重复备份");
                        activity.analytics.onEvent("um_event_backup_failed", param);
                    }

                    @Override
                    public void onMessage(String fileName, int code, String msg) {
                        // Code 1 takes the out-of-space branch: it logs an event and closes the
                        // dialog. It then shows a dialog comparing the free space with the zip
                        // size of fileName.
                        if (code == 1) {
                            HashMap<String, Object> param = new HashMap<>();
                            param.put("desc", "空间不足");
                            activity.analytics.onEvent("um_event_backup_failed", param);

                            dialog.dismiss();
                            long zipSize = SyncFileUtils.getZipSize(fileName);
                            // onResponse runs on an OkHttp worker thread, so the dialog task is
                            // posted to the main thread.
                            InitApp.runOnMainThread(new BackupSpaceDialogTask(activity, free, zipSize));
                        } else {
                            dialog.dismiss();
                            ToastUtils.a(String.format("备份失败，%s", msg));
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Plain failures reuse onMessage with a null file name and code 0, so they
                        // always take the generic error branch.
                        onMessage(null, 0, msg);
                    }
                };

                (SyncFileUtils.ossUploader = new OssConfigManager()).loadOssConfig(new OssInitCallback(list, callback, free));
            } else {
                dialog.dismiss();
                // An unsuccessful stat result closes the dialog first, then hands its status code
                // to handleStatusCode.
                result.handleStatusCode();
            }
        } else {
            // A response with no body is reported as a network error.
            dialog.dismiss();
            ToastUtils.a("网络异常");
        }
    }
}
