/*
 * Handles the two buttons of a confirmation dialog for deleting a sync history record. The left
 * button only closes the dialog. The right button closes it, shows a loading dialog and enqueues a
 * POST through the shared HttpClient.
 */
package app.ui.callback;

import com.dalreno.shouzhang.InitApp;
import com.dalreno.shouzhang.data.model.SyncHistory;
import com.dalreno.shouzhang.ui.activity.SyncHistoryActivity;

import app.accounts.dialog.ConfirmTitleDialog;
import app.accounts.dialog.LoadingDialog;
import app.net.HttpClient;

import java.util.HashMap;

public class SyncHistoryDeleteListener implements ConfirmTitleDialog.ConfirmListener {
    public final SyncHistoryClickListener2 parent;
    public final SyncHistory history;

    public SyncHistoryDeleteListener(SyncHistoryClickListener2 parent, SyncHistory history) {
        this.parent = parent;
        this.history = history;
    }

    @Override
    public void onRightClick(ConfirmTitleDialog dialog) {
        // The confirm dialog is closed before the request so that it is not left open while the
        // loading dialog shows.
        dialog.dismiss();

        // The activity is reached through the click listener and then its adapter.
        SyncHistoryActivity activity = this.parent.parent.activity;
        HashMap<String, String> params = new HashMap<>();
        // The request names the record by the app's package name plus the history id.
        // DeleteBackupCallback takes the loading dialog and the record to handle the response.
        params.put("package_name", InitApp.appContext.getPackageName());
        params.put("id", String.valueOf(this.history.getId()));
        LoadingDialog loadingDialog = new LoadingDialog(activity.self);
        loadingDialog.show();
        HttpClient.SingletonHolder.instance.enqueuePost(
                "https://account.sync-backup.example/api/user/delete_user_oss_record/",
                params,
                new DeleteBackupCallback(activity, loadingDialog, this.history));
    }

    @Override
    public void onLeftClick(ConfirmTitleDialog dialog) {
        dialog.dismiss();
    }
}
