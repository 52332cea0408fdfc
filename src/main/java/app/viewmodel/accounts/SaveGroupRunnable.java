/*
 * Saves the given group and then posts it to savedGroup. Because the post follows the save,
 * observers are told only after saveAccountsGroup returns.
 */
package app.viewmodel.accounts;

import com.dalreno.shouzhang.data.model.db.AccountsGroupTable;

public final class SaveGroupRunnable implements Runnable {
    public final AccountsGroupViewModel viewModel;
    public final AccountsGroupTable group;

    public SaveGroupRunnable(AccountsGroupViewModel viewModel, AccountsGroupTable group) {
        this.viewModel = viewModel;
        this.group = group;
    }

    @Override
    public final void run() {
        group.saveAccountsGroup();
        viewModel.savedGroup.postValue(group);
    }
}
