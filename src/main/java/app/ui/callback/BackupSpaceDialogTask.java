/*
 * Builds and shows a confirmation dialog when the cloud backup space is too small for the chosen
 * accounts. Both sizes arrive in bytes and are shown in megabytes. Button clicks go to a
 * SyncDataDialogListener bound to the same activity. The right button reads "reselect" and the
 * left one "clear space".
 */
package app.ui.callback;

import com.dalreno.shouzhang.ui.activity.SyncDataActivity;

import app.accounts.dialog.ConfirmTitleDialog;
import app.media.MediaUtils;

/**
 * 备份空间不足时弹出对话框, 让用户重新选择备份手帐或清理备份空间.
 */
public final class BackupSpaceDialogTask implements Runnable {

    public final SyncDataActivity activity;
    public final long freeSpace;
    public final long requiredSpace;

    public BackupSpaceDialogTask(SyncDataActivity activity, long freeSpace, long requiredSpace) {
        this.activity = activity;
        this.freeSpace = freeSpace;
        this.requiredSpace = requiredSpace;
    }

    @Override
    public final void run() {
        long freeSpace = this.freeSpace;
        long requestSpace = this.requiredSpace;
        final ConfirmTitleDialog dialog = new ConfirmTitleDialog(activity.self,
            new SyncDataDialogListener(activity));
        // The dialog can be dismissed by the back key or a touch outside it, with no choice made.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        dialog.titleView.setText("备份空间不足");
        final String text = "您的云备份空间剩余%sM，当前选择的手帐备份需要%sM，请重新选择备份手帐或清理备份空间数据";
        // Bytes are divided by 1024 twice in floating point, so 5242880 becomes 5.0 before
        // MediaUtils.formatNumber formats it.
        String message = String.format(text, MediaUtils.formatNumber(freeSpace / 1024.0 / 1024),
            MediaUtils.formatNumber(requestSpace / 1024.0 / 1024));
        dialog.messageView.setText(message);

        dialog.rightButton.setText("重新选择");
        dialog.leftButton.setText("清理空间");
        dialog.show();
    }
}
