/*
 * Redraws the edit view after a page save reports back, whether the save succeeded or not, since
 * the success flag is ignored.
 */
package app.ui.callback;

import app.sticker.render.PageDocument;

import com.dalreno.shouzhang.ui.activity.EditAccountsActivity;

public final class EditAccountsInvalidateListener implements PageDocument.SaveCallback {

    public final EditAccountsActivity activity;

    public EditAccountsInvalidateListener(EditAccountsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean success) {
        activity.editView.invalidate();
    }
}
