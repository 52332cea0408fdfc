/*
 * Binds each CoverInfo to a cover-list row. The VIP and used badges follow the cover's flags.
 * Local covers show only the local flag, while other covers show their name and load their image
 * through CoverInfo.into.
 */
package app.ui.callback;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.recycler.BaseDelegateAdapter;
import app.ui.recycler.ItemViewHolder;

import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.model.CoverInfo;
import com.dalreno.shouzhang.ui.activity.CoverListActivity;

import java.util.List;

/**
 * Shows the covers in the cover list.
 */
public class CoverListAdapter extends BaseDelegateAdapter {

    public CoverListAdapter(CoverListActivity self, Context context, int layoutId, List data) {
        super(context, layoutId, null);
    }

    @Override
    public void convert(ItemViewHolder holder, Object data, int position) {
        CoverInfo cover = (CoverInfo) data;

        // Uses GONE rather than INVISIBLE, so a hidden badge takes no layout space.
        int vipFlagVisibility = cover.isVip() ? View.VISIBLE : View.GONE;
        holder.getView(R.id.vip).setVisibility(vipFlagVisibility);

        int usedFlagVisibility = cover.isUsed() ? View.VISIBLE : View.GONE;
        holder.getView(R.id.used).setVisibility(usedFlagVisibility);

        TextView nameView = (TextView) holder.getView(R.id.name);
        View localFlagView = holder.getView(R.id.local_flag);
        ImageView coverView = (ImageView) holder.getView(R.id.cover);
        // Both branches set the visibility of the flag and the name, so the row's state depends
        // only on the current cover.
        if (cover.isLocal()) {
            localFlagView.setVisibility(View.VISIBLE);
            nameView.setVisibility(View.INVISIBLE);
            // A null drawable clears the image view for local covers, since no image is loaded for
            // them here.
            coverView.setImageDrawable(null);
        } else {
            localFlagView.setVisibility(View.INVISIBLE);
            nameView.setVisibility(View.VISIBLE);
            nameView.setText(cover.getDisplayNameInCoverList());
            cover.into(coverView);
        }
    }
}
