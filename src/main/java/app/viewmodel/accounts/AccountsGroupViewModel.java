/*
 * Holds the accounts group being edited, its cached account count, and the LiveData that the group
 * runnables post to: groupState for edits and counts, savedGroup after a save and deletedGroup
 * after a delete.
 */
package app.viewmodel.accounts;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalreno.shouzhang.data.model.UpDateGroupState;
import com.dalreno.shouzhang.data.model.db.AccountsGroupTable;

public class AccountsGroupViewModel extends ViewModel {
    public MutableLiveData<UpDateGroupState> groupState = new MutableLiveData<>();
    public MutableLiveData<AccountsGroupTable> savedGroup = new MutableLiveData<>();
    public MutableLiveData<AccountsGroupTable> deletedGroup = new MutableLiveData<>();
    public AccountsGroupTable group;
    public long accountsCount;
}
