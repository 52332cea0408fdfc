/*
 * Replaces the activity's accountsGroups field with every group queried from AccountsGroupTable,
 * so the field holds the new list only once run has returned.
 */
package app.ui.callback;

import com.dalreno.shouzhang.data.model.db.AccountsGroupTable;
import com.dalreno.shouzhang.ui.activity.PreviewActivity;

public final class PreviewLoadGroupsTask implements Runnable {

    private final PreviewActivity activity;

    public PreviewLoadGroupsTask(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.accountsGroups = AccountsGroupTable.queryAllGroup();
    }
}
