/*
 * Binds a cloud backup record to a row of the sync history list. The row shows the size in
 * megabytes and the creation time, and gets preview, delete and recovery listeners that each carry
 * the record.
 */
package app.ui.callback;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.data.DataStore;

import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.model.SyncHistory;
import com.dalreno.shouzhang.ui.activity.SyncHistoryActivity;

import app.ui.recycler.BaseDelegateAdapter;
import app.ui.recycler.ItemViewHolder;
import app.media.MediaUtils;

import java.util.List;

public class SyncHistoryAdapter extends BaseDelegateAdapter {

    public final SyncHistoryActivity activity;

    public SyncHistoryAdapter(SyncHistoryActivity activity, Context context, int layoutId,
                              List items) {
        super(context, layoutId, items);
        this.activity = activity;
    }

    @Override
    public void convert(ItemViewHolder holder, Object data, int pos) {
        SyncHistory entry = (SyncHistory) data;
        TextView sizeText = (TextView) holder.getView(R.id.size);
        // Bytes are divided by 1024 twice: 3145728 bytes gives 3.0, which is then passed to
        // formatNumber and given the M suffix.
        String sizeStr = String.format(
                "%sM",
                MediaUtils.formatNumber(
                        (entry.getFileSize().longValue() / 1024.0d) / 1024.0d));
        sizeText.setText(sizeStr);
        TextView timeText = (TextView) holder.getView(R.id.time);

        // The time goes on the first line and the date on the second.
        String timeStr = DataStore.formatTime(
                entry.getCreateTs(),
                "HH:mm:ss\nyyyy-MM-dd");
        timeText.setText(timeStr);

        // New listeners are made on every bind, so a recycled row acts on its current record.
        View previewView = holder.getView(R.id.preview);
        previewView.setOnClickListener(new SyncHistoryClickListener(this, entry));

        View deleteView = holder.getView(R.id.delete);
        deleteView.setOnClickListener(new SyncHistoryClickListener2(this, entry));

        View recoveryView = holder.getView(R.id.recovery);
        recoveryView.setOnClickListener(new SyncRecoveryClickListener(this, entry));
    }
}
