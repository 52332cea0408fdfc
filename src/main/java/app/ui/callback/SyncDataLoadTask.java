/*
 * Rebuilds the activity's syncDataList from the database: it clears the list, queries all groups,
 * and for each group queries its accounts by group UUID, adding one SyncDataInfo per group in
 * query order. Every group yields exactly one entry, whatever its account query returns.
 */
package app.ui.callback;

import com.dalreno.shouzhang.data.model.SyncDataInfo;
import com.dalreno.shouzhang.data.model.db.AccountsGroupTable;
import com.dalreno.shouzhang.data.model.db.AccountsTable;
import com.dalreno.shouzhang.ui.activity.SyncDataActivity;

import java.util.List;

public final class SyncDataLoadTask implements Runnable {

    private final SyncDataActivity activity;

    public SyncDataLoadTask(SyncDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Clearing first makes a rerun replace the list instead of appending duplicates.
        activity.syncDataList.clear();
        List<AccountsGroupTable> userList = AccountsGroupTable.queryAllGroup();
        for (AccountsGroupTable group : userList) {
            List<AccountsTable> accountsTables = AccountsTable.queryAccountsWithGroupUUID(group.getUUID());
            SyncDataInfo info = new SyncDataInfo(group, accountsTables);
            activity.syncDataList.add(info);
        }
    }
}
