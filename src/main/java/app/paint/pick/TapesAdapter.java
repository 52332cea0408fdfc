/*
 * Binds each TapesInfo in the tape grid. The marker view is shown only for tapes that are not
 * free, and the card is flattened. The image is loaded with Glide from the fragment's files list
 * at the same position as the item.
 */
package app.paint.pick;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import app.ui.recycler.BaseDelegateAdapter;
import app.ui.recycler.ItemViewHolder;

import com.bumptech.glide.Glide;
import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.model.TapesInfo;

import java.io.File;
import java.util.List;

public  class TapesAdapter extends BaseDelegateAdapter {
    public final TapesFragment fragment;

    public TapesAdapter(TapesFragment fragment, Context context, int layoutResId, List list) {
        super(context, layoutResId, list);

        this.fragment = fragment;
    }

    @Override
    public void convert(ItemViewHolder holder, Object item, int pos) {
        TapesInfo tapesInfo = (TapesInfo) item;

        // Free tapes get GONE rather than INVISIBLE, so the hidden marker takes up no space.
        int vipVisible = tapesInfo.isFree() ? View.GONE : View.VISIBLE;
        holder.getView(R.id.vip).setVisibility(vipVisible);

        ImageView imageView = (ImageView)holder.getView(R.id.img);

        ((CardView) holder.getView(R.id.card_img)).setCardElevation(0);
        // The image comes from files, not from tapesInfo, so files needs an entry at every index
        // items has, in the same order; otherwise get throws.
        File imgFile = fragment.files.get(pos);
        Glide.with(fragment.activity).load(imgFile).into(imageView);
    }

}
