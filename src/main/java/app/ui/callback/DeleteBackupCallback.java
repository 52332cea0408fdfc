/*
 * Handles the reply to a request that deletes a cloud backup record, and always dismisses the
 * loading dialog first. On a successful TaskResult it shows a toast, handles the record's local
 * files under sync_data, and schedules a SyncHistoryRefreshTask on the main thread. It also logs
 * an analytics event. A failing TaskResult goes to handleStatusCode, and an empty body shows a
 * network-error toast.
 */
package app.ui.callback;

import app.data.DataStore;

import com.blankj.utilcode.util.ToastUtils;
import com.dalreno.shouzhang.InitApp;
import com.dalreno.shouzhang.data.model.SyncHistory;
import com.dalreno.shouzhang.data.model.TaskResult;
import com.dalreno.shouzhang.ui.activity.SyncHistoryActivity;

import app.accounts.dialog.LoadingDialog;
import app.media.SyncFileUtils;

import okhttp3.Callback;
import okhttp3.Response;

import java.io.File;
import java.io.IOException;

public class DeleteBackupCallback implements Callback {

    public final SyncHistoryActivity activity;
    public final LoadingDialog dialog;
    public final SyncHistory history;

    public DeleteBackupCallback(SyncHistoryActivity syncHistoryActivity, LoadingDialog loadingDialog, SyncHistory syncHistory) {
        this.activity = syncHistoryActivity;
        this.dialog = loadingDialog;
        this.history = syncHistory;
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException iOException) {
        this.dialog.dismiss();
    }

    @Override
    public void onResponse(okhttp3.Call call, Response response) throws IOException {
        this.dialog.dismiss();
        okhttp3.ResponseBody body = response.body();
        if (body != null) {
            // body.string() reads the whole body and can be called only once.
            TaskResult taskResult = DataStore.getGson().fromJson(body.string(), TaskResult.class);
            if (taskResult.isSuccessful()) {
                ToastUtils.a("删除成功");
                String filename = this.history.getFilename();
                String a2 = SyncFileUtils.TAG;
                // Both local paths use the record's filename under sync_data: first
                // sync_data/zip/<filename>, then sync_data/unzip/<filename>.
                File externalFilesDir = InitApp.appContext.getExternalFilesDir("sync_data");
                File file = new File(new File(externalFilesDir, "zip"), filename);
                b.c.a.b.f_2.e(file);
                String str2 = SyncFileUtils.TAG;
                b.c.a.b.j.g(3, str2, "删除压缩文件", file.getAbsolutePath());
                File file2 = new File(new File(externalFilesDir, "unzip"), filename);
                b.c.a.b.f_2.e(file2);
                b.c.a.b.j.g(3, str2, "删除解压缩文件夹", file2.getAbsolutePath());
                // The refresh is posted to the main thread because OkHttp calls onResponse on a
                // background thread.
                InitApp.runOnMainThread(new SyncHistoryRefreshTask(this));
                this.activity.analytics.onEvent("um_event_delete_backup_record");
                return;
            }
            taskResult.handleStatusCode();
            return;
        }
        ToastUtils.a("网络异常");
    }
}
