/*
 * Button handler that opens the feedback page and closes the rating dialog.
 */
package app.dialogs.startup;

import android.view.View;

import app.permission.DefaultStylePageUtils;

/**
 * Feedback button: opens the feedback page and closes the dialog.
 */
public final class RateFeedbackClickListener implements View.OnClickListener {
    public final RateUsDialog dialog;

    public RateFeedbackClickListener(RateUsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The activity is taken before dismiss, while the dialog is still attached.
        DefaultStylePageUtils.openFeedbackPage(dialog.requireActivity());
        dialog.dismiss();
    }
}
