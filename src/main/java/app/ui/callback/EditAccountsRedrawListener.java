/*
 * Invalidates the activity's edit view whenever a page document save reports back, whether success
 * is true or false, so the view redraws in both cases.
 */
package app.ui.callback;

import app.sticker.render.PageDocument;

import com.dalreno.shouzhang.ui.activity.EditAccountsActivity;

public final class EditAccountsRedrawListener implements PageDocument.SaveCallback {

    private final EditAccountsActivity activity;

    public EditAccountsRedrawListener(EditAccountsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean success) {
        activity.editView.invalidate();
    }
}
