/*
 * Handles the unlock dialog's confirm button. Unless the click is throttled, it shows the loading
 * view and asks the dialog's ad provider for an interstitial at the dialog's position.
 */
package app.dialogs.startup;

import android.view.View;

import java.util.Objects;

public final class ConfirmButtonClickListener implements View.OnClickListener {
    public final UnlockDialog dialog;
    public final View button;

    public ConfirmButtonClickListener(UnlockDialog dialog, View button) {
        this.dialog = dialog;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        UnlockDialog unlock = dialog;
        View loading = button;
        Objects.requireNonNull(unlock);
        // The throttle timestamp is shared process-wide, so any accepted click in the last 500 ms
        // blocks this one.
        if (!ThrottleUtil.isRapidClick()) {
            loading.setVisibility(View.VISIBLE);
            unlock.adHelper.loadInterstitialAd(unlock.position, new ViewHideCallback(unlock, loading));
        }
    }
}
