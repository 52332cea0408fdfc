/*
 * Passes the activity's syncDataList to its accountAdapter through k.
 */
package app.ui.callback;

import com.dalreno.shouzhang.ui.activity.SyncDataActivity;

public final class SyncRestoreTask implements Runnable {

    public final SyncDataActivity activity;

    public SyncRestoreTask(SyncDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.accountAdapter.k(activity.syncDataList);
    }
}
