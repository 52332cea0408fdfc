/*
 * Cancel button of UnlockDialog. It dismisses the dialog first, then reports false to
 * onConfirmCallback when one is set, so the adapters skip the gated action.
 */
package app.dialogs.startup;

import android.view.View;

public final class UnlockDialogCancelListener implements View.OnClickListener {
    public final UnlockDialog dialog;

    public UnlockDialogCancelListener(UnlockDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (dialog.onConfirmCallback != null) {
            dialog.onConfirmCallback.onResult(false);
        }
    }
}
