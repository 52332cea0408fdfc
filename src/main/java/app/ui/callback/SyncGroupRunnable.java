/*
 * Moves the previewed accounts into the given group by setting their group UUID and then saving.
 * The set must come first so the saved record carries the new group.
 */
package app.ui.callback;

import com.dalreno.shouzhang.data.model.db.AccountsGroupTable;
import com.dalreno.shouzhang.ui.activity.PreviewActivity;

public final class SyncGroupRunnable implements Runnable {
    public final PreviewActivity activity;
    public final AccountsGroupTable group;

    public SyncGroupRunnable(PreviewActivity activity, AccountsGroupTable group) {
        this.activity = activity;
        this.group = group;
    }

    @Override
    public final void run() {
        this.activity.accounts.setGroupUUID(this.group.getUUID());
        this.activity.accounts.saveAccounts();
    }
}
