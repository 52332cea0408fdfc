/*
 * Receives the launcher's Boolean result for PayOrRewardDialog. A true result dismisses the dialog
 * and reports true to resultCallback when one is set. A false result changes nothing, so the
 * dialog stays open.
 */
package app.dialogs.startup;

import androidx.activity.result.ActivityResultCallback;

public final class PayOrRewardResultCallback implements ActivityResultCallback<Boolean> {
    public final PayOrRewardDialog dialog;

    public PayOrRewardResultCallback(PayOrRewardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onActivityResult(Boolean result) {
        if (result) {
            dialog.dismiss();
            if (dialog.resultCallback != null) {
                dialog.resultCallback.onResult(true);
            }
        }
    }
}
