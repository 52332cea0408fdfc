/*
 * Pushes the main activity's current group list into its adapter, then posts a scroll task for the
 * event to the pager. Unless silent is set, it also marks the activity as needing a refresh.
 */
package app.ui.callback;

import com.dalreno.shouzhang.data.events.UpdateAccountsGroupEvent;
import com.dalreno.shouzhang.ui.activity.MainActivity;

public final class MainGroupUpdateTask implements Runnable {

    public final MainActivity activity;
    public final boolean silent;
    public final UpdateAccountsGroupEvent event;

    public MainGroupUpdateTask(MainActivity activity, boolean silent, UpdateAccountsGroupEvent event) {
        this.activity = activity;
        this.silent = silent;
        this.event = event;
    }

    @Override
    public final void run() {
        if (!silent) {
            activity.needRefresh = true;
        }
        // With no adapter yet, nothing is pushed or scrolled, though needRefresh may still have
        // been set.
        if (activity.accountsAdapter != null) {
            activity.accountsAdapter.k(activity.accountsGroups);
            activity.accountsPager.post(new AccountsGroupAddScrollTask(activity, event));
        }
    }
}
