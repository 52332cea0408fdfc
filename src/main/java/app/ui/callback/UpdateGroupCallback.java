/*
 * Password listener for the group edit screen. After verification it hands AsyncExecutor.execute a
 * SetGroupTypeRunnable built from the activity's view model, the value true and the activity's
 * mode.
 */
package app.ui.callback;

import app.accounts.dialog.GroupPasswordDialog;
import app.media.AsyncExecutor;
import app.viewmodel.accounts.SetGroupTypeRunnable;

import com.dalreno.shouzhang.ui.activity.UpdateAccountsGroupActivity;

public final class UpdateGroupCallback implements GroupPasswordDialog.PasswordListener {

    public final UpdateAccountsGroupActivity activity;

    public UpdateGroupCallback(UpdateAccountsGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onVerified() {
        AsyncExecutor.execute(new SetGroupTypeRunnable(activity.viewModel, true, activity.mode));
    }
}
