/*
 * Continues a payment after the Alipay sync call. A failed sync just closes the loading dialog. A
 * successful one sets the fragment's pollDelay to 4 and refreshes user info through
 * PaymentPollCallback.
 */
package app.ixlaria.usercenter;

import account.callbacks.AlipaySyncResponse;
import account.callbacks.AppUtils;
import app.dialogs.startup.LoadingDialog;

public final class PaymentResultCallback implements AppUtils.AlipaySyncListener {

    public final VipCenterFragment fragment;
    public final LoadingDialog dialog;

    public PaymentResultCallback(VipCenterFragment fragment, LoadingDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onResult(boolean syncSuccess, AlipaySyncResponse response) {
        // On success the dialog is handed to PaymentPollCallback rather than dismissed here.
        if (!syncSuccess) {
            dialog.dismiss();
        } else {
            fragment.pollDelay = 4L;
            AppUtils.refreshUserInfo(fragment.requireActivity(), new PaymentPollCallback(fragment, dialog));
        }
    }
}
