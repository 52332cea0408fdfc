/*
 * Loads every account group into the edit activity's groupList, replacing whatever list it held.
 */
package app.ui.callback;

import com.dalreno.shouzhang.data.model.db.AccountsGroupTable;
import com.dalreno.shouzhang.ui.activity.EditAccountsActivity;

public final class LoadAccountGroupsTask implements Runnable {

    public final EditAccountsActivity activity;

    public LoadAccountGroupsTask(EditAccountsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.groupList = AccountsGroupTable.queryAllGroup();
    }
}
