/*
 * Asks for confirmation before restoring one backup record to this device. The message warns that
 * the record's entries overwrite the matching local ones while all others stay as they are.
 * Confirming goes to a RestoreConfirmListener with the same holder and record.
 */
package app.ui.callback;

import app.core.BaseActivity;

import com.dalreno.shouzhang.data.model.SyncHistory;

import app.accounts.dialog.ConfirmTitleDialog;

public final class SyncRestoreAction implements BaseActivity.Callback {
    public final SyncRecoveryClickListener holder;
    public final SyncHistory history;

    public SyncRestoreAction(SyncRecoveryClickListener syncRecoveryClickListener, SyncHistory syncHistory) {
        this.holder = syncRecoveryClickListener;
        this.history = syncHistory;
    }

    @Override
    public final void onAction() {
        SyncRecoveryClickListener listener = this.holder;
        SyncHistory syncHistory = this.history;
        ConfirmTitleDialog dialog = new ConfirmTitleDialog(listener.adapter.activity.self, new RestoreConfirmListener(listener, syncHistory));
        // The dialog can be dismissed by an outside tap or the back key, as well as by its cancel
        // button.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.titleView.setText("数据恢复");
        dialog.messageView.setText("恢复数据会将该条备份记录中的手帐恢复到本机，覆盖本机上对应的手帐，不影响其它手帐，确定恢复？");
        dialog.rightButton.setText("恢复");
        dialog.leftButton.setText("取消");
        dialog.show();
    }
}
