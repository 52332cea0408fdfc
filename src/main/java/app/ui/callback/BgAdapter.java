/*
 * Delegate adapter for the background picker. For each BgInfo it hides the vip marker when the
 * background is free and shows it otherwise. It then loads that position's preview into the item's
 * ImageView with Glide.
 */
package app.ui.callback;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.ui.recycler.BaseDelegateAdapter;
import app.ui.recycler.ItemViewHolder;

import com.bumptech.glide.Glide;
import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.model.BgInfo;
import com.dalreno.shouzhang.ui.activity.BgActivity;

import java.util.List;

public class BgAdapter extends BaseDelegateAdapter {
  public final BgActivity activity;

  public BgAdapter(BgActivity activity, Context context, int layoutResId, List data) {
    super(context, layoutResId, data);

    this.activity = activity;
  }

  @Override
  public void convert(ItemViewHolder holder, Object item, int position) {
    BgInfo info = ((BgInfo) item);
    int vip = info.isFree() ? View.GONE : View.VISIBLE;
    holder.getView(R.id.vip).setVisibility(vip);
    ImageView iv = (ImageView) holder.getView(R.id.img);
    // The image comes from the activity's previewList rather than from the BgInfo, so that list
    // must stay index-aligned with the adapter's data.
    Glide.with(activity.self).load(activity.previewList.get(position)).into(iv);
  }
}
