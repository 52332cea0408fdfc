/*
 * Deletes a group and then the accounts filed under its UUID, and then posts the group to
 * deletedGroup. Both deletes run on the calling thread before the post, so observers hear of it
 * only after both calls return.
 */
package app.viewmodel.accounts;

import com.dalreno.shouzhang.data.model.db.AccountsGroupTable;
import com.dalreno.shouzhang.data.model.db.AccountsTable;

public final class DeleteGroupRunnable implements Runnable {
    public final AccountsGroupViewModel viewModel;
    public final AccountsGroupTable group;

    public DeleteGroupRunnable(AccountsGroupViewModel viewModel, AccountsGroupTable group) {
        this.viewModel = viewModel;
        this.group = group;
    }

    @Override
    public final void run() {
        AccountsGroupTable.delGroup(group);
        AccountsTable.deleteAccountsWithGroup(group.getUUID());
        viewModel.deletedGroup.postValue(group);
    }
}
