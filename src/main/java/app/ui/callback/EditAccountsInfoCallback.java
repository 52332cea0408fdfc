/*
 * After a page document save completes, hands the activity's canvas to its edit view. The success
 * flag is ignored, so this runs whether or not the save succeeded.
 */
package app.ui.callback;

import app.sticker.render.PageDocument;

import com.dalreno.shouzhang.ui.activity.EditAccountsActivity;

public final class EditAccountsInfoCallback implements PageDocument.SaveCallback {

    public final EditAccountsActivity activity;

    public EditAccountsInfoCallback(EditAccountsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean success) {
        activity.editView.setEditInfo(activity.canvas);
    }
}
