/*
 * Handles the ad load for UnlockDialog. A ready ad is shown as a rewarded ad for the dialog's
 * position, and HideViewRunnable hides the given view 500 ms later. If no ad loaded, the dialog
 * closes and reports true, which lets the action through.
 */
package app.dialogs.startup;

import android.view.View;

import app.ads.AdLoadCallback;

public final class ViewHideCallback implements AdLoadCallback {
    public final UnlockDialog dialog;
    public final View view;

    public ViewHideCallback(UnlockDialog dialog, View view) {
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void onAdLoadResult(boolean ready) {
        if (ready) {
            dialog.adHelper.showRewardedAd(dialog.position, new UnlockAdResultListener(dialog));
            view.postDelayed(new HideViewRunnable(view), 500);
        } else {
            dialog.dismiss();
            dialog.onConfirmCallback.onResult(true);
        }
    }
}
