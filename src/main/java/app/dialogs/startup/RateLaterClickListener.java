/*
 * Button handler that only closes the rating dialog; nothing is recorded here.
 */
package app.dialogs.startup;

import android.view.View;

/**
 * Later button: only closes the dialog.
 */
public final class RateLaterClickListener implements View.OnClickListener {
    public final RateUsDialog dialog;

    public RateLaterClickListener(RateUsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
