/*
 * On a page document save result, posts an EditAccountsRefreshTask to the activity's UI thread,
 * whatever the success flag. runOnUiThread runs it at once when already on that thread.
 */
package app.ui.callback;

import app.sticker.render.PageDocument;

import com.dalreno.shouzhang.ui.activity.EditAccountsActivity;

public final class EditAccountsRefreshListener implements PageDocument.SaveCallback {

    public final EditAccountsActivity activity;

    public EditAccountsRefreshListener(EditAccountsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean success) {
        activity.runOnUiThread(new EditAccountsRefreshTask(activity));

    }
}
