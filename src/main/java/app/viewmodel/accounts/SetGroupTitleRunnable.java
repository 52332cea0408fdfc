/*
 * Sets the title on the view model's current group, saves the group only when saveMode is 2, and
 * posts state code 3 with the cached account count.
 */
package app.viewmodel.accounts;

import com.dalreno.shouzhang.data.model.UpDateGroupState;

public final class SetGroupTitleRunnable implements Runnable {
    public final AccountsGroupViewModel viewModel;
    public final String title;
    public final int saveMode;

    public SetGroupTitleRunnable(AccountsGroupViewModel viewModel, String title, int saveMode) {
        this.viewModel = viewModel;
        this.title = title;
        this.saveMode = saveMode;
    }

    @Override
    public final void run() {
        // This acts on viewModel.group, not on a group passed in, so that field must be set before
        // this runs.
        viewModel.group.setTitle(title);
        if (saveMode == 2) {
            viewModel.group.saveAccountsGroup();
        }
        viewModel.groupState.postValue(new UpDateGroupState(3, viewModel.accountsCount, viewModel.group));
    }
}
