/*
 * Receives the rewarded ad's outcome for PayOrRewardDialog. Only when the reward is granted is the
 * dialog dismissed and true reported to resultCallback, if set. Otherwise the dialog stays as it
 * is.
 */
package app.dialogs.startup;

import app.ads.RewardedAdCallback;

public final class PayOrRewardRewardCallback implements RewardedAdCallback {
    public final PayOrRewardDialog dialog;

    public PayOrRewardRewardCallback(PayOrRewardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPermissionResult(boolean gotPermission) {
        if (gotPermission) {
            dialog.dismiss();
            if (dialog.resultCallback != null) {
                dialog.resultCallback.onResult(true);
            }
        }
    }
}
