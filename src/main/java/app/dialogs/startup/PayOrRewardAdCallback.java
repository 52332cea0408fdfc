/*
 * Handles the ad load started from PayOrRewardDialog. A ready ad is shown as a rewarded ad for the
 * dialog's position, and the given view is hidden 500 ms later. If no ad loaded, the dialog closes
 * and reports true, so the action is granted without an ad.
 */
package app.dialogs.startup;

import android.view.View;

import app.ads.AdLoadCallback;

public final class PayOrRewardAdCallback implements AdLoadCallback {
    public final PayOrRewardDialog dialog;
    public final View view;

    public PayOrRewardAdCallback(PayOrRewardDialog dialog, View view) {
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void onAdLoadResult(boolean ready) {
        if (ready) {
            dialog.adHelper.showRewardedAd(dialog.positionId, new PayOrRewardRewardCallback(dialog));
            view.postDelayed(new DelayedHideRunnable(view), 500);
        } else {
            dialog.dismiss();
            dialog.resultCallback.onResult(true);
        }
    }
}
