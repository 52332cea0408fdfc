/*
 * Click handler that forwards every click to the fragment's submit(); it keeps no state besides
 * that fragment reference.
 */
package app.accounts.dialog;

import android.view.View;

public final class CancelDismissClickListener implements View.OnClickListener {

    public final EditTextStickerFragment dialog;

    public CancelDismissClickListener(EditTextStickerFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.submit();
    }
}
