package app.ui.callback;

import android.widget.ImageView;

import app.media.MediaUtils;

import b.d.a.b_2;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.model.ShopMaterialBean;

import java.io.File;
import java.util.List;

public class ShopMaterialAdapter extends b.f.a.a.a.c_2 {
    /**
     * The adapter argument is never stored or used.
     */
    public ShopMaterialAdapter(MaterialPreviewAdapter adapter, int layoutResId,
                               List data) {
        super(layoutResId, data);
    }

    @Override
    public void b(BaseViewHolder helper, Object o) {
        ShopMaterialBean.Type item = (ShopMaterialBean.Type) o;
        final File file = MediaUtils.getAssetFile(d(), "vipshop", item.preview);
        ((b.d.a.h_2) b_2.e(d()).c()
                .C(file)
                .i(Integer.MIN_VALUE, Integer.MIN_VALUE))
                .B((ImageView) helper.getView(R.id.iv_preview));
    }
}
