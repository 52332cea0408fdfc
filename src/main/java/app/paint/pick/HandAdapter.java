/*
 * Binds each hand entry to a grid cell: a badge shows for entries that are not free, and the image
 * is loaded from the preview file at the same index.
 */
package app.paint.pick;

import android.content.Context;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import app.ui.recycler.BaseDelegateAdapter;
import app.ui.recycler.ItemViewHolder;

import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.model.HandInfo;

import java.util.List;

public class HandAdapter extends BaseDelegateAdapter<HandInfo> {
    public final HandFragment fragment;

    public HandAdapter(HandFragment fragment, Context context, int layoutId, List<HandInfo> data) {
        super(context, layoutId, data);
        this.fragment = fragment;
    }

    @Override
    public void convert(ItemViewHolder vh, HandInfo item, int position) {
        // 0 is View.VISIBLE and 8 is View.GONE, so the badge is hidden only for free entries.
        int i = !((HandInfo) item).isFree() ? 0 : 8;
        vh.getView(R.id.vip).setVisibility(i);
        ImageView imageView = (ImageView) (vh).getView(R.id.img);
        ((CardView) (vh).getView(R.id.card_img)).setCardElevation(0.0F);
        // Relies on previewFiles being index-aligned with the adapter data, because HandLoader
        // fills both lists together.
        Glide.with(this.fragment.activity).load(this.fragment.previewFiles.get(position)).into(imageView);
    }
}
