/*
 * Builds a move dialog for the previewed accounts from their current group UUID and the activity's
 * group list. It stores the dialog as the activity's transferInfo and shows it through MediaUtils,
 * with a PreviewCallback built on the same activity.
 */
package app.ui.callback;

import com.dalreno.shouzhang.ui.activity.PreviewActivity;

import app.accounts.dialog.MoveAccountsDialog;
import app.media.MediaUtils;

public final class PreviewExportRunnable implements Runnable {
    public final PreviewActivity activity;

    public PreviewExportRunnable(PreviewActivity previewActivity) {
        this.activity = previewActivity;
    }

    @Override
    public final void run() {
        MediaUtils.showDialog(this.activity.transferInfo = new MoveAccountsDialog(this.activity, this.activity.accounts.getGroupUUID(), this.activity.accountsGroups, new PreviewCallback(this.activity)));
    }
}
