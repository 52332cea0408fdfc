/*
 * Click handler that forwards every click to the fragment's submit(); the fragment reference is
 * its only state.
 */
package app.accounts.dialog;

import android.view.View;

public final class ConfirmDismissClickListener implements View.OnClickListener {

    public final EditTextStickerFragment dialog;

    public ConfirmDismissClickListener(EditTextStickerFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.submit();
    }
}
