/*
 * Click handler that makes the fragment's edit text focusable, including in touch mode, requests
 * focus on it, and then asks KeyboardHelper to show the keyboard.
 */
package app.accounts.dialog;

import android.view.View;

import lib.ui.KeyboardHelper;

public final class FocusInputClickListener implements View.OnClickListener {

    public final EditTextStickerFragment dialog;

    public FocusInputClickListener(EditTextStickerFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Focusability is enabled first, because requestFocus has no effect on a view that is not
        // focusable.
        dialog.editText.setFocusable(true);
        dialog.editText.setFocusableInTouchMode(true);
        dialog.editText.requestFocus();
        KeyboardHelper.showKeyboard();
    }
}
