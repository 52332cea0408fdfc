/*
 * Refreshes the edit screen's editView and then invalidates it so the refreshed content is drawn.
 * It touches a view, so it must run on the main thread.
 */
package app.ui.callback;

import com.dalreno.shouzhang.ui.activity.EditAccountsActivity;

public final class EditAccountsRefreshTask implements Runnable {

    public final EditAccountsActivity activity;

    public EditAccountsRefreshTask(EditAccountsActivity editAccountsActivity) {
        this.activity = editAccountsActivity;
    }

    @Override
    public final void run() {
        this.activity.editView.refresh();
        this.activity.editView.invalidate();
    }
}
