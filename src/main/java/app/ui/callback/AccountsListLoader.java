/*
 * Fills the list activity's accounts list with one AccountsInfo per stored row of its current
 * group. When that group row exists, it also sets the activity's bookUri from the group's cover
 * data. It writes straight into the activity's fields, so those fields are complete only after run
 * returns.
 */
package app.ui.callback;

import com.dalreno.shouzhang.data.model.AccountsInfo;
import com.dalreno.shouzhang.data.model.db.AccountsGroupTable;
import com.dalreno.shouzhang.data.model.db.AccountsTable;
import com.dalreno.shouzhang.ui.activity.AccountsListActivity;

public final class AccountsListLoader implements Runnable {

    public final AccountsListActivity activity;

    public AccountsListLoader(AccountsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AccountsListActivity that = activity;
        for (AccountsTable tb : AccountsTable.queryAccountsWithGroupUUID(that.groupUUID)) {
            that.accounts.add(new AccountsInfo(tb));
        }
        AccountsGroupTable group = AccountsGroupTable.queryAccountsGroupWithUUID(that.groupUUID);
        // When no group row matches, bookUri keeps whatever value it already had.
        if (group != null) {
            that.bookUri = group.getCoverData().loadOrigImgByAsync();
        }
    }
}
