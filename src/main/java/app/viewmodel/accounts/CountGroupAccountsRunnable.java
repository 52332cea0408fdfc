/*
 * Counts the accounts in a group by its UUID, caches the count on the view model, and posts an
 * UpDateGroupState with code 5, the count and the group.
 */
package app.viewmodel.accounts;

import com.dalreno.shouzhang.data.model.UpDateGroupState;
import com.dalreno.shouzhang.data.model.db.AccountsGroupTable;

public final class CountGroupAccountsRunnable implements Runnable {
    public final AccountsGroupViewModel viewModel;
    public final AccountsGroupTable group;

    public CountGroupAccountsRunnable(AccountsGroupViewModel viewModel, AccountsGroupTable group) {
        this.viewModel = viewModel;
        this.group = group;
    }

    @Override
    public final void run() {
        // The count is stored first so that the title, cover and type runnables reuse it in their
        // own states.
        long count = viewModel.accountsCount = AccountsGroupTable.queryAccountsCount(group.getUUID());
        viewModel.groupState.postValue(new UpDateGroupState(5, count, group));
    }
}
