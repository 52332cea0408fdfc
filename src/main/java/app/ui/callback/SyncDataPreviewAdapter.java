/*
 * Binds each LocalSyncAccountsInfo row of the sync preview. The preview image loads through Glide
 * into the cover view, and the title and the update time fill the two text views.
 */
package app.ui.callback;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.recycler.BaseDelegateAdapter;
import app.ui.recycler.ItemViewHolder;

import app.data.DataStore;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.model.LocalSyncAccountsInfo;
import com.dalreno.shouzhang.ui.activity.SyncDataPreviewActivity;

import java.util.List;

/**
 * Shows the synced accounts in the preview list.
 */
public class SyncDataPreviewAdapter extends BaseDelegateAdapter {
    public final SyncDataPreviewActivity activity;

    public SyncDataPreviewAdapter(SyncDataPreviewActivity activity,Context context, int layoutId, List data) {
        super(context, layoutId, data);
        this.activity = activity;
    }

    @Override
    public void convert(ItemViewHolder holder, Object data, int position) {
        LocalSyncAccountsInfo item = (LocalSyncAccountsInfo) data;
        ImageView Cover = (ImageView)holder.getView(R.id.cover);
        // Glide caching is turned off both in memory and on disk, so each bind reloads the preview
        // from its source instead of reusing a cached copy.
        Glide.with(activity.self).load(item.getPreview())
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(Cover);
        TextView Name = (TextView)holder.getView(R.id.name);
        TextView Time = (TextView)holder.getView(R.id.time);
        Name.setText(item.getTitle());
        // Formats the timestamp as year-month-day plus 24-hour time to the second.
        Time.setText(DataStore.formatTime(item.getUpdateTs(), "yyyy-MM-dd HH:mm:ss"));
    }
}
