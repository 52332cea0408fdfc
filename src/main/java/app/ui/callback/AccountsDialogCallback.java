/*
 * Implements the activity callback for the accounts list screen: when the action fires, it opens
 * the sync data screen through MediaUtils, using the activity's self context.
 */
package app.ui.callback;

import app.core.BaseActivity;
import app.media.MediaUtils;

import com.dalreno.shouzhang.ui.activity.AccountsListActivity;

public final class AccountsDialogCallback implements BaseActivity.Callback {

    public final AccountsListActivity activity;

    public AccountsDialogCallback(AccountsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        MediaUtils.openSyncDataActivity(activity.self);
    }
}
