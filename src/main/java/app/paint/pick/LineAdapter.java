/*
 * Binds each line entry to a grid cell, always hiding the badge and loading the image from the
 * preview file at the same position.
 */
package app.paint.pick;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import app.ui.recycler.BaseDelegateAdapter;
import app.ui.recycler.ItemViewHolder;

import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.model.LineInfo;

import java.util.List;

public class LineAdapter extends BaseDelegateAdapter<LineInfo> {
    public final LineFragment fragment;

    public LineAdapter(LineFragment fragment, Context context, int layoutId, List<LineInfo> data) {
        super(context, layoutId, data);
        this.fragment = fragment;
    }

    @Override
    public void convert(ItemViewHolder vh, LineInfo item, int position) {
        vh.getView(R.id.vip).setVisibility(View.GONE);
        ImageView imageView = (ImageView) (vh).getView(R.id.img);
        // previewFiles must be index-aligned with the data, because LineLoader adds to both lists
        // together.
        Glide.with(this.fragment.activity).load(this.fragment.previewFiles.get(position)).into(imageView);
    }
}
