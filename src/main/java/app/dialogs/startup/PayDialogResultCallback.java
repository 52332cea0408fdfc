/*
 * Receives the Boolean result of the launcher used by PayDialogFragment. On true it dismisses the
 * dialog and reports true to its callback, if set. A false result leaves the dialog open.
 */
package app.dialogs.startup;

import androidx.activity.result.ActivityResultCallback;

public final class PayDialogResultCallback implements ActivityResultCallback<Boolean> {
    public final PayDialogFragment dialog;

    public PayDialogResultCallback(PayDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onActivityResult(Boolean result) {
        if (result) {
            dialog.dismiss();
            if (dialog.callback != null) {
                dialog.callback.onResult(true);
            }
        }
    }
}
