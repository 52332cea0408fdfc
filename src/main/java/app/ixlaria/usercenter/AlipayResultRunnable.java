/*
 * Reports the outcome of an Alipay payment to a VIP-centre callback, packaged as a Runnable that
 * holds the status, callback and parsed result. Status "9000" counts as success and passes the
 * whole result's string form; any other status passes only its memo. A null callback makes it do
 * nothing.
 */
package app.ixlaria.usercenter;

import android.text.TextUtils;

import lib.smart.app.ui.pages.dialogs.usercenter.payresult.PayResult;

public final class AlipayResultRunnable implements Runnable {

    public final String resultStatus;
    public final VipCenterFragment.PayResultCallback listener;
    public final PayResult payResult;

    public AlipayResultRunnable(String resultStatus, VipCenterFragment.PayResultCallback listener, PayResult payResult) {
        this.resultStatus = resultStatus;
        this.listener = listener;
        this.payResult = payResult;
    }

    @Override
    public void run() {
        // A null status never equals "9000", so it takes the failure branch.
        if (TextUtils.equals(resultStatus, "9000")) {
            if (listener == null) {
                return;
            }
            listener.onPayResult(true, payResult.toString());
        } else {
            if (listener == null) {
                return;
            }
            listener.onPayResult(false, payResult.memo);
        }
    }
}
