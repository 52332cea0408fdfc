/*
 * Cancel button of PayDialogFragment. It dismisses the dialog first, then reports false to its
 * callback if one is set, so the wrapped action does not run.
 */
package app.dialogs.startup;

import android.view.View;

public final class PayDialogCancelListener implements View.OnClickListener {
    public final PayDialogFragment dialog;

    public PayDialogCancelListener(PayDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (dialog.callback != null) {
            dialog.callback.onResult(false);
        }
    }
}
