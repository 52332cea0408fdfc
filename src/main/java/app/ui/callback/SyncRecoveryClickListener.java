/*
 * Starts a backup restore from a sync history row by first passing the ad gate. After the gate,
 * SyncRestoreAction continues with this listener and the record, and the base class debounces the
 * clicks.
 */
package app.ui.callback;

import android.view.View;

import app.ui.widget.DebouncedClickListener;

import com.dalreno.shouzhang.data.model.SyncHistory;

public class SyncRecoveryClickListener extends DebouncedClickListener {

    public final SyncHistoryAdapter adapter;
    public final SyncHistory history;

    public SyncRecoveryClickListener(SyncHistoryAdapter adapter, SyncHistory history) {
        this.adapter = adapter;
        this.history = history;
    }

    @Override
    public void onDebouncedClick(View view) {
        adapter.activity.showAdGate("ad_reward_sync_account",
                new SyncRestoreAction(this, history));
    }
}
