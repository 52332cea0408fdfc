/*
 * Builds a SaveAccountsDialog for the edited accounts, stores it on the activity as saveDialog and
 * shows it. The dialog's result goes to an EditAccountsCallback.
 */
package app.ui.callback;

import android.text.TextUtils;

import app.accounts.dialog.SaveAccountsDialog;
import app.media.MediaUtils;

import com.dalreno.shouzhang.ui.activity.EditAccountsActivity;

/**
 * Shows the dialog for saving the accounts into a group.
 */
public final class EditAccountsSubmitTask implements Runnable {
    public final EditAccountsActivity activity;

    public EditAccountsSubmitTask(EditAccountsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // When the activity has no group UUID (null or empty), it falls back to the one stored on
        // the accounts. The value is kept on the activity for later runs.
        if (TextUtils.isEmpty(activity.groupUuid)) {
            activity.groupUuid = activity.accounts.getGroupUUID();
        }
        SaveAccountsDialog saveDialog = new SaveAccountsDialog(
                activity, activity.groupUuid, activity.accounts.getTitle(),
                activity.groupList, new EditAccountsCallback(activity)
        );
        activity.saveDialog = saveDialog;
        MediaUtils.showDialog(saveDialog);
    }
}
