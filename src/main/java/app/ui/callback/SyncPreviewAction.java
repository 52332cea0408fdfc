/*
 * Opens the sync data preview screen for one backup record from the history list. The record is
 * turned into JSON with the shared Gson instance and passed in the intent under
 * EXTRA_SYNC_HISTORY_DATA. The preview screen therefore receives serialized data rather than this
 * object.
 */
package app.ui.callback;

import android.content.Intent;

import app.core.BaseActivity;
import app.data.DataStore;

import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.model.SyncHistory;
import com.dalreno.shouzhang.ui.activity.SyncDataPreviewActivity;
import com.dalreno.shouzhang.ui.activity.SyncHistoryActivity;

public final class SyncPreviewAction implements BaseActivity.Callback {
    public final SyncHistoryClickListener holder;
    public final SyncHistory history;

    public SyncPreviewAction(SyncHistoryClickListener syncHistoryClickListener, SyncHistory syncHistory) {
        this.holder = syncHistoryClickListener;
        this.history = syncHistory;
    }

    @Override
    public final void onAction() {
        SyncHistoryClickListener listener = this.holder;
        SyncHistory syncHistory = this.history;
        // The intent is built from the history activity's self context, reached through the
        // holder's controller.
        Intent intent = new Intent(listener.controller.activity.self, SyncDataPreviewActivity.class);
        intent.putExtra("EXTRA_SYNC_HISTORY_DATA", DataStore.getGson().toJson(syncHistory));
        SyncHistoryActivity activity = listener.controller.activity;
        activity.startActivity(intent);
        // overridePendingTransition is called right after startActivity so the slide-in-from-right
        // animation applies to this launch.
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
