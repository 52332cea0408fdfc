package app.accounts.dialog;

import android.view.View;

import lib.ui.KeyboardHelper;

/**
 * Makes the text field editable on tap, then opens the soft keyboard.
 */
public final class FocusInputClickListener implements View.OnClickListener {

    public final EditTextStickerFragment dialog;

    public FocusInputClickListener(EditTextStickerFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        EditTextStickerFragment fragment = this.dialog;
        // Both focusable flags are needed before requestFocus, or the field may not accept touch
        // focus.
        fragment.editText.setFocusable(true);
        fragment.editText.setFocusableInTouchMode(true);
        fragment.editText.requestFocus();
        KeyboardHelper.showKeyboard();
    }
}
