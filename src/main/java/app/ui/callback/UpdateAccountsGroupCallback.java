/*
 * Implements the rename dialog's callback type and keeps the update-group activity in a public
 * field.
 */
package app.ui.callback;

import app.accounts.dialog.RenameGroupDialog;

import com.dalreno.shouzhang.ui.activity.UpdateAccountsGroupActivity;

public class UpdateAccountsGroupCallback implements RenameGroupDialog.RenameCallback {

    public final UpdateAccountsGroupActivity activity;

    public UpdateAccountsGroupCallback(UpdateAccountsGroupActivity activity) {
        this.activity = activity;
    }
}
