/*
 * Runnable that reloads the history list on the activity held by its DeleteBackupCallback host.
 */
package app.ui.callback;

public final class SyncHistoryRefreshTask implements Runnable {

    public final DeleteBackupCallback host;

    public SyncHistoryRefreshTask(DeleteBackupCallback host) {
        this.host = host;
    }

    @Override
    public final void run() {
        host.activity.loadHistory();
    }
}
