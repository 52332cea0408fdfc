/*
 * Sets the cover string on the view model's current group, saves the group only when saveMode is
 * 2, and posts state code 4 with the cached account count.
 */
package app.viewmodel.accounts;

import com.dalreno.shouzhang.data.model.UpDateGroupState;

public final class SetGroupCoverRunnable implements Runnable {
    public final AccountsGroupViewModel viewModel;
    public final String cover;
    public final int saveMode;

    public SetGroupCoverRunnable(AccountsGroupViewModel viewModel, String cover, int saveMode) {
        this.viewModel = viewModel;
        this.cover = cover;
        this.saveMode = saveMode;
    }

    @Override
    public final void run() {
        // This acts on viewModel.group, not on a group passed in, so that field must be set before
        // this runs.
        viewModel.group.setCoverStr(cover);
        if (saveMode == 2) {
            viewModel.group.saveAccountsGroup();
        }
        viewModel.groupState.postValue(new UpDateGroupState(4, viewModel.accountsCount, viewModel.group));
    }
}
