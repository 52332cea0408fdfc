/*
 * Runnable that, for a non-null update event whose isAdd() is true, moves the main activity's
 * accounts pager to the item two before the end of the adapter's b_4 list.
 */
package app.ui.callback;

import com.dalreno.shouzhang.data.events.UpdateAccountsGroupEvent;
import com.dalreno.shouzhang.ui.activity.MainActivity;

public final class AccountsGroupAddScrollTask implements Runnable {

    public final MainActivity activity;
    public final UpdateAccountsGroupEvent event;

    public AccountsGroupAddScrollTask(MainActivity activity, UpdateAccountsGroupEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public final void run() {
        if (event != null && event.isAdd()) {
            int size = activity.accountsAdapter.b_4.size();
            // With five entries in b_4, this selects item 3.
            activity.accountsPager.setCurrentItem(size - 2);
        }
    }
}
