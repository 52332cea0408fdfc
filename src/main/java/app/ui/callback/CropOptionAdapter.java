/*
 * Binds each crop option to a list row. The row shows a VIP badge, the selected state of the
 * image, and either a text label or a preview image that Glide loads from the crop assets.
 */
package app.ui.callback;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.CropOption;
import com.dalreno.shouzhang.data.model.CropInfo;
import com.dalreno.shouzhang.ui.activity.CropActivity;

import app.ui.recycler.BaseDelegateAdapter;
import app.ui.recycler.ItemViewHolder;

import java.util.List;

public class CropOptionAdapter extends BaseDelegateAdapter {

    public final CropActivity activity;

    public CropOptionAdapter(CropActivity activity, Context context, int layoutId, List items) {
        super(context, layoutId, items);
        this.activity = activity;
    }

    @Override
    public void convert(ItemViewHolder holder, Object data, int pos) {
        CropOption entry = (CropOption) data;

        // The VIP badge is shown only for VIP options and removed from layout otherwise.
        int vipVisibility;
        if (entry.isVip()) {
            vipVisibility = View.VISIBLE;
        } else {
            vipVisibility = View.GONE;
        }
        holder.getView(R.id.vip).setVisibility(vipVisibility);

        ImageView imageView = (ImageView) holder.getView(R.id.image_view);
        imageView.setSelected(entry.isSelect());

        TextView defaultDesc = (TextView) holder.getView(R.id.default_desc);
        CropInfo cropInfo = entry.getCropInfo();
        // Options without crop info show a label instead of an image. The drawable is cleared so a
        // recycled row does not keep an earlier preview, and custom options override the shape or
        // frame label.
        if (cropInfo == null) {
            defaultDesc.setVisibility(View.VISIBLE);
            imageView.setImageDrawable(null);
            defaultDesc.setText(entry.isShape() ? "无形状" : "无相框");
            if (entry.isCustom()) {
                defaultDesc.setText("自定义");
            }
        } else {
            defaultDesc.setVisibility(View.GONE);
            String img = entry.getPreview();
            // The preview name is resolved under the crop folder of the app's assets.
            Glide.with(activity.self).load(String.format("file:///android_asset/crop/%s", img)).into(imageView);
        }
    }
}
