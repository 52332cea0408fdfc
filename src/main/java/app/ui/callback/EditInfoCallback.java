/*
 * Once a page save reports back, pushes the activity's canvas into its edit view as the edit info.
 * It does this the same way whether the save reported true or false.
 */
package app.ui.callback;

import com.dalreno.shouzhang.ui.activity.EditAccountsActivity;

import app.sticker.render.PageDocument;

public final class EditInfoCallback implements PageDocument.SaveCallback {
    public final EditAccountsActivity activity;

    public EditInfoCallback(EditAccountsActivity editAccountsActivity) {
        this.activity = editAccountsActivity;
    }

    @Override
    public final void onResult(boolean z) {
        this.activity.editView.setEditInfo(this.activity.canvas);
    }
}
