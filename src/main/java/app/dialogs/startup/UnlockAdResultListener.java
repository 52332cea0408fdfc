/*
 * Receives the rewarded ad's outcome for UnlockDialog. When the reward is granted, the dialog is
 * dismissed and true goes to onConfirmCallback, if set. Otherwise the dialog stays open.
 */
package app.dialogs.startup;

import app.ads.RewardedAdCallback;

public final class UnlockAdResultListener implements RewardedAdCallback {
    public final UnlockDialog dialog;

    public UnlockAdResultListener(UnlockDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPermissionResult(boolean gotPermission) {
        if (gotPermission) {
            dialog.dismiss();
            if (dialog.onConfirmCallback != null) {
                dialog.onConfirmCallback.onResult(true);
            }
        }
    }
}
