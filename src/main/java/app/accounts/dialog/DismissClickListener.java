/*
 * Dismisses the held QqSubmitDialog whenever the view it listens to is clicked, and keeps no other
 * state.
 */
package app.accounts.dialog;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final QqSubmitDialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }

    public DismissClickListener(QqSubmitDialog qqSubmitDialog) {
        this.dialog = qqSubmitDialog;
    }
}
