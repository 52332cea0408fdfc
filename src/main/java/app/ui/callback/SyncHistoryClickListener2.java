/*
 * On a debounced tap, asks the history screen to show the ad gate for the sync reward slot. It
 * passes a SyncDeleteAction built for this record.
 */
package app.ui.callback;

import android.view.View;

import com.dalreno.shouzhang.data.model.SyncHistory;

import app.ui.widget.DebouncedClickListener;

public class SyncHistoryClickListener2 extends DebouncedClickListener {
    public final SyncHistoryAdapter parent;
    public final SyncHistory history;

    public SyncHistoryClickListener2(SyncHistoryAdapter parent, SyncHistory history) {
        this.parent = parent;
        this.history = history;
    }

    @Override
    public void onDebouncedClick(View view) {
        SyncDeleteAction action = new SyncDeleteAction(this, history);
        parent.activity.showAdGate("ad_reward_sync_account", action);
    }
}
