/*
 * Debounced click handler for one sync history row. It shows the ad gate of the adapter's activity
 * under the ad_reward_sync_account key and passes a SyncPreviewAction as the follow-up. That
 * action holds this listener and the row's history.
 */
package app.ui.callback;

import android.view.View;

import app.ui.widget.DebouncedClickListener;
import app.dialogs.startup.AdGateActivity;

import com.dalreno.shouzhang.data.model.SyncHistory;

/**
 * Opens a sync history entry after the rewarded ad.
 */
public class SyncHistoryClickListener extends DebouncedClickListener {
    public final SyncHistoryAdapter controller;
    public final SyncHistory history;

    public SyncHistoryClickListener(SyncHistoryAdapter controller, SyncHistory history) {
        this.controller = controller;
        this.history = history;
    }

    @Override
    public void onDebouncedClick(View v) {
        AdGateActivity activity = controller.activity;
        SyncHistory history = this.history;
        activity.showAdGate("ad_reward_sync_account", new SyncPreviewAction(this,history));
    }
}
