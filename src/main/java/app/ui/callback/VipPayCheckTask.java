/*
 * Decides the screen's next step after a payment check. If MembershipUtils.isVip reports
 * membership, it dismisses the loading dialog and calls handleVipActive. Otherwise it passes the
 * dialog, still showing, to handleNotVip.
 */
package app.ui.callback;

import com.dalreno.shouzhang.ui.activity.VipInfoActivity;
import app.accounts.dialog.LoadingDialog;
import app.media.MembershipUtils;

public final class VipPayCheckTask implements Runnable {

    public final VipInfoActivity.ConfigListener listener;
    public final LoadingDialog dialog;

    public VipPayCheckTask(VipInfoActivity.ConfigListener configListener, LoadingDialog loadingDialog) {
        this.listener = configListener;
        this.dialog = loadingDialog;
    }

    @Override
    public final void run() {
        VipInfoActivity.ConfigListener configListener = this.listener;
        LoadingDialog loadingDialog = this.dialog;
        if (MembershipUtils.isVip()) {
            // This task closes the dialog only in the VIP branch.
            loadingDialog.dismiss();
            VipInfoActivity.handleVipActive(configListener.activity);
        } else {
            VipInfoActivity.handleNotVip(configListener.activity, loadingDialog);
        }
    }
}
