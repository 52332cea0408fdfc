/*
 * Checks membership once after a payment. When MembershipUtils reports VIP, it dismisses the
 * loading dialog and calls onPayFinished for the owner's activity. Otherwise it passes the same
 * dialog to retryLoadConfig without dismissing it here.
 */
package app.ui.callback;

import app.accounts.dialog.LoadingDialog;
import app.media.MembershipUtils;

import com.dalreno.shouzhang.ui.activity.VipInfoActivity;

/**
 * Checks the membership state after a payment.
 */
public final class VipCheckTask implements Runnable {
    public final SyncActionHandler holder;
    public final LoadingDialog dialog;

    public VipCheckTask(SyncActionHandler holder, LoadingDialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        SyncActionHandler holder = this.holder;
        LoadingDialog dialog = this.dialog;
        if (MembershipUtils.isVip()) {
            dialog.dismiss();
            VipInfoActivity.onPayFinished(holder.owner.activity);
        } else {
            VipInfoActivity.retryLoadConfig(holder.owner.activity, dialog);
        }
    }
}
