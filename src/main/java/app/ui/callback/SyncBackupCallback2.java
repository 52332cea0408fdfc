/*
 * Starts a cloud backup when the activity invokes this callback: it shows a loading dialog with a
 * backup message and posts the package name and the sync_data workspace to the account service's
 * OSS statistics query. BackupResponseCallback gets both the activity and the dialog, so the
 * backup's next step depends on that response.
 */
package app.ui.callback;

import app.accounts.dialog.LoadingDialog;
import app.core.BaseActivity;
import app.net.HttpClient;

import com.dalreno.shouzhang.InitApp;
import com.dalreno.shouzhang.ui.activity.SyncDataActivity;

import java.util.HashMap;

public final class SyncBackupCallback2 implements BaseActivity.Callback {

    private final SyncDataActivity activity;

    public SyncBackupCallback2(SyncDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        LoadingDialog dialog = new LoadingDialog(activity.self);
        // tipView can be null, in which case the dialog is shown without the backup text.
        if (dialog.tipView != null) {
            dialog.tipView.setText("正在备份数据到云端...");
        }
        dialog.show();
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("package_name", InitApp.appContext.getPackageName());
        dataMap.put("workspace", "sync_data");
        HttpClient.SingletonHolder.instance.enqueuePost("http://account.service.example/api/user/query_user_oss_stat/", dataMap, new BackupResponseCallback(activity, dialog));
    }
}
