/*
 * Applies a fetched sync history result to the history screen. It replaces the list contents with
 * the result's records, shows or hides the storage usage line, and refreshes the whole adapter.
 */
package app.ui.callback;

import android.view.View;

import app.media.MediaUtils;

import com.dalreno.shouzhang.data.model.SyncHistoryListResult;
import com.dalreno.shouzhang.ui.activity.SyncHistoryActivity;

public final class SyncUsageRunnable implements Runnable {
    public final SyncHistoryActivity.HistoryListCallback adapterHolder;
    public final SyncHistoryListResult listResult;

    public SyncUsageRunnable(SyncHistoryActivity.HistoryListCallback adapterHolder, SyncHistoryListResult listResult) {
        this.adapterHolder = adapterHolder;
        this.listResult = listResult;
    }

    @Override
    public final void run() {
        // The list object is kept and only its contents are replaced, so any earlier records are
        // dropped before the new ones are added.
        this.adapterHolder.activity.historyList.clear();
        this.adapterHolder.activity.historyList.addAll(this.listResult.getRecordList());
        // With no records the usage line is hidden. Otherwise byte counts are shown as megabytes:
        // 5242880 used of 104857600 gives 5 and 100 before formatNumber and the trailing M.
        if (this.adapterHolder.activity.historyList.size() == 0) {
            this.adapterHolder.activity.descView.setVisibility(View.GONE);
        } else {
            this.adapterHolder.activity.descView.setVisibility(View.VISIBLE);
            this.adapterHolder.activity.descView.setText(String.format("云备份空间已使用：%s/%sM", MediaUtils.formatNumber(this.listResult.getUsedSize().longValue() / 1024.0 / 1024.0), MediaUtils.formatNumber(this.listResult.getTotalSize().longValue() / 1024.0 / 1024.0)));
        }
        this.adapterHolder.activity.recyclerView.getAdapter().notifyDataSetChanged();
    }
}
