/*
 * Passes the activity's groupList to the group adapter's k. When the event is an add, it scrolls
 * the RecyclerView to near the end of the adapter's b_4.
 */
package app.ui.callback;

import com.dalreno.shouzhang.data.events.UpdateAccountsGroupEvent;
import com.dalreno.shouzhang.ui.activity.AccountsGroupListActivity;

/**
 * Refreshes the group list and scrolls to a newly added group.
 */
public final class AccountsGroupRefreshTask implements Runnable {
    public final AccountsGroupListActivity activity;
    public final UpdateAccountsGroupEvent event;

    public AccountsGroupRefreshTask(AccountsGroupListActivity activity, UpdateAccountsGroupEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public final void run() {
        activity.groupAdapter.k(activity.groupList);
        if (event != null && event.isAdd()) {
            int count = activity.groupAdapter.b_4.size();
            // Targets the second-to-last index: with 6 entries it scrolls to position 4, the entry
            // just before the last one.
            activity.recyclerView.scrollToPosition(count - 2);
        }
    }
}
