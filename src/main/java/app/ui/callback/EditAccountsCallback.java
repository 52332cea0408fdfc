/*
 * Save listener for the edit-accounts screen. Its body declares nothing beyond storing the
 * activity reference.
 */
package app.ui.callback;

import com.dalreno.shouzhang.ui.activity.EditAccountsActivity;

import app.accounts.dialog.SaveAccountsDialog;

public final class EditAccountsCallback implements SaveAccountsDialog.SaveListener {

    public final EditAccountsActivity activity;

    public EditAccountsCallback(EditAccountsActivity editAccountsActivity) {
        this.activity = editAccountsActivity;
    }
}
