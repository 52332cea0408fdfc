/*
 * Receives the outcome of creating a recharge order in VipCenterFragment.startPurchase. A failure
 * just closes the loading dialog. A success starts a background thread running PayTaskRunnable
 * with the returned pay URL and passes the dialog on to VerifyResultListener.
 */
package app.ixlaria.usercenter;

import app.dialogs.startup.LoadingDialog;
import account.callbacks.AppUtils;
import account.callbacks.PayUrlResponse;

public final class PayOrderCallback implements AppUtils.PurchaseListener {
    public final VipCenterFragment vipCenterFragment;
    public final LoadingDialog loadingDialog;

    public PayOrderCallback(VipCenterFragment vipCenterFragment, LoadingDialog loadingDialog) {
        this.vipCenterFragment = vipCenterFragment;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public final void onOrderResult(boolean success, PayUrlResponse payUrlResponse) {
        VipCenterFragment vipCenterFragment = this.vipCenterFragment;
        LoadingDialog loadingDialog = this.loadingDialog;
        if (!success) {
            loadingDialog.dismiss();
            return;
        }
        // payUrlResponse is read only on success; callers pass null together with false, as
        // startPurchase does when an exception occurs.
        new Thread(new PayTaskRunnable(vipCenterFragment, payUrlResponse.getPayUrl(), new VerifyResultListener(vipCenterFragment, loadingDialog))).start();
    }
}
