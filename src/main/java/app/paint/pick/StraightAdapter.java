/*
 * Binds each straight-line entry to a grid cell, always hiding the badge and loading the image
 * from the fragment's files list at the same position.
 */
package app.paint.pick;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import app.ui.recycler.BaseDelegateAdapter;
import app.ui.recycler.ItemViewHolder;

import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.model.StraightLineInfo;

import java.util.List;

public class StraightAdapter extends BaseDelegateAdapter<StraightLineInfo> {
    public final StraightLineFragment fragment;

    public StraightAdapter(StraightLineFragment fragment, Context context, int layoutId, List<StraightLineInfo> data) {
        super(context, layoutId, data);
        this.fragment = fragment;
    }

    @Override
    public void convert(ItemViewHolder vh, StraightLineInfo item, int position) {
        vh.getView(R.id.vip).setVisibility(View.GONE);
        ImageView imageView = (ImageView) (vh).getView(R.id.img);
        // files must stay index-aligned with the adapter data, because StraightLoader adds to both
        // lists together.
        Glide.with(this.fragment.activity).load(this.fragment.files.get(position)).into(imageView);
    }
}
