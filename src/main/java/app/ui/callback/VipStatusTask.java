/*
 * Runs the same membership check after an order query. VIP leads to onPayFinished and then
 * dismisses the dialog. Otherwise retryLoadConfig receives the dialog, which is still open.
 */
package app.ui.callback;

import app.accounts.dialog.LoadingDialog;
import app.media.MembershipUtils;

import com.dalreno.shouzhang.ui.activity.VipInfoActivity;

/**
 * Checks the membership state after an order query.
 */
public final class VipStatusTask implements Runnable {
    public final VipActionHandler holder;
    public final LoadingDialog dialog;

    public VipStatusTask(VipActionHandler holder, LoadingDialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        VipActionHandler holder = this.holder;
        LoadingDialog dialog = this.dialog;
        boolean isVip = MembershipUtils.isVip();
        VipInfoActivity activity = holder.owner.activity;
        if (isVip) {
            // Here the dialog is dismissed after onPayFinished, the reverse of the order used in
            // VipCheckTask.
            VipInfoActivity.onPayFinished(activity);
            dialog.dismiss();
        } else {
            VipInfoActivity.retryLoadConfig(activity, dialog);
        }
    }
}
