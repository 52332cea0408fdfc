/*
 * Asks the user to confirm deleting one sync backup record. The dialog says the deletion cannot be
 * undone and does not touch data on this device. Confirming goes to a SyncHistoryDeleteListener
 * built from the holder and that same record.
 */
package app.ui.callback;

import app.core.BaseActivity;

import com.dalreno.shouzhang.data.model.SyncHistory;

import app.accounts.dialog.ConfirmTitleDialog;

public final class SyncDeleteAction implements BaseActivity.Callback {
    public final SyncHistoryClickListener2 holder;
    public final SyncHistory history;

    public SyncDeleteAction(SyncHistoryClickListener2 syncHistoryClickListener2, SyncHistory syncHistory) {
        this.holder = syncHistoryClickListener2;
        this.history = syncHistory;
    }

    @Override
    public final void onAction() {
        SyncHistoryClickListener2 listener = this.holder;
        SyncHistory syncHistory = this.history;
        // The dialog is attached to the history activity reached through the holder's parent.
        ConfirmTitleDialog dialog = new ConfirmTitleDialog(listener.parent.activity.self, new SyncHistoryDeleteListener(listener, syncHistory));
        // These two flags let an outside tap or the back key dismiss the dialog.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.titleView.setText("删除确认");
        dialog.messageView.setText("删除后数据不可恢复，删除备份数据不影响本机数据。确认删除该条备份数据？");
        dialog.rightButton.setText("删除");
        dialog.leftButton.setText("取消");
        dialog.show();
    }
}
