/*
 * Asks the server to refresh the user's info. The reply goes to a PaymentPollCallback built from
 * this same fragment and loading dialog, so that callback is the one holding the dialog.
 */
package app.ixlaria.usercenter;

import account.callbacks.AppUtils;

import app.dialogs.startup.LoadingDialog;

public final class QueryRunnable implements Runnable {
    public final LoadingDialog loadingDialog;
    public final VipCenterFragment fragment;

    @Override
    public final void run() {
        VipCenterFragment fragment = this.fragment;
        LoadingDialog loadingDialog = this.loadingDialog;
        AppUtils.refreshUserInfo(fragment.requireActivity(),
                new PaymentPollCallback(fragment, loadingDialog));
    }

    public QueryRunnable(VipCenterFragment fragment, LoadingDialog loadingDialog) {
        this.fragment = fragment;
        this.loadingDialog = loadingDialog;
    }
}
