/*
 * Binds sticker items into list rows: each row shows its VIP badge only for VIP stickers and loads
 * the sticker file into the row image with Glide, using the activity's self reference as the load
 * context.
 */
package app.ui.callback;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.ui.recycler.BaseDelegateAdapter;
import app.ui.recycler.ItemViewHolder;

import com.bumptech.glide.Glide;

import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.model.StickerDetail;
import com.dalreno.shouzhang.ui.activity.StickerActivity;

import java.util.List;

public class StickerAdapter extends BaseDelegateAdapter {

    public final StickerActivity activity;

    public StickerAdapter(StickerActivity activity, Context context, int textViewResourceId, List objects) {
        super(context, textViewResourceId, objects);
        this.activity = activity;
    }

    @Override
    public void convert(ItemViewHolder viewHolder, Object object, int position) {
        // Items are cast to StickerDetail, so the list passed in must hold only that type.
        StickerDetail sticker = (StickerDetail) object;
        int visible = sticker.isVip() ? View.VISIBLE : View.GONE;
        viewHolder.getView(R.id.vip).setVisibility(visible);

        ImageView imageView = (ImageView) viewHolder.getView(R.id.img);
        Glide.with(activity.self).load(sticker.getStickerFile()).into(imageView);
    }
}
