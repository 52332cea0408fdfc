/*
 * Sets the type of the view model's current group, saves the group only when saveMode is 2, and
 * posts state code 6 with the cached account count.
 */
package app.viewmodel.accounts;

import com.dalreno.shouzhang.data.model.UpDateGroupState;

public final class SetGroupTypeRunnable implements Runnable {
    public final AccountsGroupViewModel viewModel;
    public final boolean enabled;
    public final int saveMode;

    public SetGroupTypeRunnable(AccountsGroupViewModel viewModel, boolean enabled, int saveMode) {
        this.viewModel = viewModel;
        this.enabled = enabled;
        this.saveMode = saveMode;
    }

    @Override
    public final void run() {
        // enabled true stores type 1 and false stores type 0; this needs viewModel.group to be set
        // already.
        viewModel.group.setType(enabled ? 1 : 0);
        if (saveMode == 2) {
            viewModel.group.saveAccountsGroup();
        }
        viewModel.groupState.postValue(new UpDateGroupState(6, viewModel.accountsCount, viewModel.group));
    }
}
