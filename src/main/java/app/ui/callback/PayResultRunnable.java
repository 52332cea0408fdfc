/*
 * Closes the loading dialog and then lets the payment result handle its status code, so the dialog
 * is dismissed before handling starts.
 */
package app.ui.callback;

import com.dalreno.shouzhang.data.model.PayResult;

import app.accounts.dialog.LoadingDialog;

public final class PayResultRunnable implements Runnable {

    public final LoadingDialog dialog;
    public final PayResult data;

    public PayResultRunnable(LoadingDialog dialog, PayResult data) {
        this.dialog = dialog;
        this.data = data;
    }

    @Override
    public final void run() {
        dialog.dismiss();
        data.handleStatusCode();
    }
}
