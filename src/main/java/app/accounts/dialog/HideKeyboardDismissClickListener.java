/*
 * Click handler that hides the soft keyboard for the fragment's root view before dismissing the
 * fragment, so the view is still available when the keyboard call uses it.
 */
package app.accounts.dialog;

import android.view.View;

import app.media.MediaUtils;

public final class HideKeyboardDismissClickListener implements View.OnClickListener {

    public final EditTextStickerFragment dialog;

    public HideKeyboardDismissClickListener(EditTextStickerFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        MediaUtils.hideSoftInput(dialog.getView());
        dialog.dismiss();
    }
}
