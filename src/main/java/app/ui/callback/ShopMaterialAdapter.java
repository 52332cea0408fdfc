/*
 * Binds one shop material type as a preview image: the file comes from MediaUtils.getAssetFile
 * with the vipshop folder and the item's preview name, and Glide loads it into iv_preview.
 */
package app.ui.callback;

import android.widget.ImageView;

import app.media.MediaUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.model.ShopMaterialBean;

import java.io.File;
import java.util.List;

public class ShopMaterialAdapter extends b.f.a.a.a.c_2 {
    public ShopMaterialAdapter(MaterialPreviewAdapter adapter, int layoutResId,
                               List data) {
        super(layoutResId, data);
    }

    @Override
    public void b(BaseViewHolder helper, Object o) {
        ShopMaterialBean.Type item = (ShopMaterialBean.Type) o;
        // In Glide, Integer.MIN_VALUE is the original-size marker, so the preview is decoded at
        // the file's own size rather than the view's size.
        final File file = MediaUtils.getAssetFile(d(), "vipshop", item.preview);
        ((RequestBuilder) Glide.with(d()).asDrawable()
                .load(file)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE))
                .into((ImageView) helper.getView(R.id.iv_preview));
    }
}
