/*
 * Runnable that reloads the accounts groups with queryAllGroup(true) and assigns the result to the
 * list activity's groupList field. It does nothing else.
 */
package app.ui.callback;

import com.dalreno.shouzhang.data.model.db.AccountsGroupTable;
import com.dalreno.shouzhang.ui.activity.AccountsGroupListActivity;

public final class AccountsGroupLoadTask implements Runnable {

    public final AccountsGroupListActivity activity;

    public AccountsGroupLoadTask(AccountsGroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.groupList = AccountsGroupTable.queryAllGroup(true);
    }
}
