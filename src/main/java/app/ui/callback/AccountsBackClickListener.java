/*
 * Closes the accounts-list activity's current dialog when clicked, by passing the activity's
 * dialog field to MediaUtils.dismissDialog; it keeps only the activity reference given at
 * construction.
 */
package app.ui.callback;

import android.view.View;

import com.dalreno.shouzhang.ui.activity.AccountsListActivity;

import app.media.MediaUtils;

public final class AccountsBackClickListener implements View.OnClickListener {

    public final AccountsListActivity activity;

    public AccountsBackClickListener(AccountsListActivity accountsListActivity) {
        this.activity = accountsListActivity;
    }

    @Override
    public final void onClick(View view) {
        MediaUtils.dismissDialog(this.activity.dialog);
    }
}
