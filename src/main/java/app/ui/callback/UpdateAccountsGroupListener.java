/*
 * Handles the two buttons of a confirm dialog on the update-group screen. Both buttons dismiss the
 * dialog; only the right one then runs a SetGroupTypeRunnable on AsyncExecutor with the activity's
 * view model, true and the activity's current mode.
 */
package app.ui.callback;

import app.accounts.dialog.ConfirmDialog;
import app.media.AsyncExecutor;
import app.media.MediaUtils;
import app.viewmodel.accounts.SetGroupTypeRunnable;

import com.dalreno.shouzhang.ui.activity.UpdateAccountsGroupActivity;

public class UpdateAccountsGroupListener implements ConfirmDialog.ConfirmDialogListener {

    private final UpdateAccountsGroupActivity activity;

    public UpdateAccountsGroupListener(UpdateAccountsGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(ConfirmDialog dialog) {
        MediaUtils.dismissDialog(dialog);
    }

    @Override
    public void onRightClick(ConfirmDialog dialog) {
        MediaUtils.dismissDialog(dialog);
        AsyncExecutor.execute(new SetGroupTypeRunnable(activity.viewModel, true, activity.mode));
    }
}
