/*
 * Closes the loading dialog and then lets the Wx payment result handle its status code, in the
 * same order as PayResultRunnable.
 */
package app.ui.callback;

import com.dalreno.shouzhang.data.model.WXPayResult;

import app.accounts.dialog.LoadingDialog;

public final class WxPayResultRunnable implements Runnable {

    public final LoadingDialog dialog;
    public final WXPayResult data;

    public WxPayResultRunnable(LoadingDialog dialog, WXPayResult data) {
        this.dialog = dialog;
        this.data = data;
    }

    @Override
    public final void run() {
        dialog.dismiss();
        data.handleStatusCode();
    }
}
