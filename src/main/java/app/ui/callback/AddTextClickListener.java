/*
 * Opens the text-sticker input dialog each time the bound view is clicked. The dialog's result
 * goes to an AddTextInputListener, which adds the entered text to the demo activity's page.
 */
package app.ui.callback;

import android.view.View;

import com.dalreno.shouzhang.ui.activity.DemoActivity;

import app.accounts.dialog.EditTextStickerFragment;

public final class AddTextClickListener implements View.OnClickListener {
    public final DemoActivity activity;

    public AddTextClickListener(DemoActivity demoActivity) {
        this.activity = demoActivity;
    }

    @Override
    public final void onClick(View view) {
        EditTextStickerFragment fragment = new EditTextStickerFragment();
        fragment.listener = new AddTextInputListener(activity);
        // A new fragment is built on every click and shown under the "addTextDialog" tag.
        fragment.show(activity.getSupportFragmentManager(), "addTextDialog");
    }
}
