/*
 * Button handler that records the rating, opens the market listing and then closes the dialog.
 */
package app.dialogs.startup;

import android.view.View;

import app.core.RateConfig;
import app.permission.DefaultStylePageUtils;

/**
 * Rate button: remembers that the user rated, opens the market listing and closes the dialog.
 */
public final class RateUsClickListener implements View.OnClickListener {
    public final RateUsDialog dialog;

    public RateUsClickListener(RateUsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Both require calls come before dismiss, while the dialog still has a host.
        RateConfig.markRated(dialog.requireContext());
        DefaultStylePageUtils.openMarketListing(dialog.requireActivity());
        dialog.dismiss();
    }
}
