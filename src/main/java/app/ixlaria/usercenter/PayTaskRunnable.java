/*
 * Runs one Alipay payment for orderInfo and hands the outcome back on the UI thread. run() blocks
 * inside payV2 until the payment flow ends, so it belongs on a worker thread. The returned map is
 * wrapped in PayResult and passed with its status and the listener to AlipayResultRunnable.
 */
package app.ixlaria.usercenter;

import androidx.fragment.app.Fragment;

import com.alipay.sdk.app.PayTask;

import lib.smart.app.ui.pages.dialogs.usercenter.payresult.PayResult;

public final class PayTaskRunnable implements Runnable {
    public final String orderInfo;
    public final VipCenterFragment.PayResultCallback listener;
    public final VipCenterFragment fragment;

    @Override
    public final void run() {
        Fragment fragment = this.fragment;
        String str = orderInfo;
        VipCenterFragment.PayResultCallback listener = this.listener;
        PayResult payResult =
                new PayResult(new PayTask(fragment.requireActivity()).payV2(str, true));
        String resultStatus = payResult.resultStatus;
        // requireActivity is called again after the payment, so the fragment must still be
        // attached by then or this throws.
        fragment.requireActivity().runOnUiThread(new AlipayResultRunnable(
                resultStatus, listener, payResult));
    }

    public PayTaskRunnable(VipCenterFragment fragment,
                           String orderInfo,
                           VipCenterFragment.PayResultCallback listener) {
        this.fragment = fragment;
        this.orderInfo = orderInfo;
        this.listener = listener;
    }
}
