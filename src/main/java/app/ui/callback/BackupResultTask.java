/*
 * Shows the result of a backup as a cancelable confirm dialog whose buttons go to
 * SyncHistoryItemListener with this host and result. The text depends on
 * SyncHistoryResult.isExists. A new backup clears the adapter's group selections and logs a
 * success event. A backup that already exists and is unchanged only shows a notice.
 */
package app.ui.callback;

import com.dalreno.shouzhang.data.model.SyncHistoryResult;

import app.accounts.dialog.ConfirmTitleDialog;
import app.accounts.list.SyncAccountsAdapter;

public final class BackupResultTask implements Runnable {

    public final SyncBackupCallback host;
    public final SyncHistoryResult result;

    public BackupResultTask(SyncBackupCallback syncBackupCallback, SyncHistoryResult syncHistoryResult) {
        this.host = syncBackupCallback;
        this.result = syncHistoryResult;
    }

    @Override
    public final void run() {
        ConfirmTitleDialog dialog = new ConfirmTitleDialog(host.activity.self, new SyncHistoryItemListener(host, result));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // Selections are cleared only for a new backup, so after a repeated backup the user's
        // choice stays as it was.
        if (!result.isExists()) {
            SyncAccountsAdapter adapter = host.activity.accountAdapter;
            adapter.groupSelections.clear();
            adapter.notifyDataSetChanged();
            dialog.titleView.setText("\u5907\u4efd\u6210\u529f");
            dialog.messageView.setText("\u6240\u9009\u6570\u636e\u5df2\u5907\u4efd\u5230\u4e91\u7aef\u4e2a\u4eba\u7a7a\u95f4");
            host.activity.analytics.onEvent("um_event_backup_success");
        } else {
            dialog.titleView.setText("\u6e29\u99a8\u63d0\u793a");
            dialog.messageView.setText("\u60a8\u6240\u9009\u7684\u624b\u5e10\u5df2\u5907\u4efd\u8fc7\uff0c\u4e14\u8ddd\u79bb\u4e0a\u6b21\u5907\u4efd\u5230\u73b0\u5728\u5e76\u672a\u4fee\u6539\uff0c\u4e0d\u7528\u91cd\u590d\u5907\u4efd\u54e6");
        }
        // Both branches share the same button labels, so they are set after the branch.
        dialog.rightButton.setText("\u597d\u7684");
        dialog.leftButton.setText("\u67e5\u770b");
        dialog.show();
    }
}
