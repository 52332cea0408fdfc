/*
 * Payment-result callback that ignores the success flag and the response. On every result it
 * dismisses the loading dialog and reloads the VIP info on the fragment, so the shown VIP state is
 * refreshed after success and after failure.
 */
package app.ixlaria.usercenter;

import app.dialogs.startup.LoadingDialog;
import account.callbacks.AppUtils;
import account.callbacks.PayHistoryResponse;

public final class VipPaymentCallback implements AppUtils.ResultCallback {

    public final VipCenterFragment fragment;
    public final LoadingDialog loadingDialog;

    public VipPaymentCallback(VipCenterFragment fragment, LoadingDialog loadingDialog) {
        this.fragment = fragment;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onResult(boolean success, PayHistoryResponse response) {
        loadingDialog.dismiss();
        fragment.refreshVipInfo();
    }
}
