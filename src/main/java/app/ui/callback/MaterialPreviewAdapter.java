/*
 * Adapter for the VIP shop's material groups. Each row shows a group name and a horizontal list of
 * that group's items, backed by its own ShopMaterialAdapter.
 */
package app.ui.callback;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.tools.basic.AssetUtils;
import lib.divider.DecorBuilder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.model.ShopMaterialBean;
import com.dalreno.shouzhang.ui.activity.VipShopActivity;

import java.util.List;

public class MaterialPreviewAdapter extends b.f.a.a.a.c_2<ShopMaterialBean, BaseViewHolder> {

    public MaterialPreviewAdapter(VipShopActivity activity, int listItemMaterialPreview, List<ShopMaterialBean> materialList) {
        super(listItemMaterialPreview, materialList);
    }

    @Override
    public void b(BaseViewHolder helper, ShopMaterialBean item) {
        RecyclerView recy = helper.getView(R.id.recy);
        // The name must be non-null, because equals is called on it.
        String name = item.getName();
        // The group with this name hides its view-all control.
        helper.setVisible(R.id.tv_all, !name.equals("专属相框"));
        helper.setText(R.id.tv_name, name);

        // A new horizontal layout manager is set on every bind, replacing the one left by a
        // recycled row.
        recy.setLayoutManager(new LinearLayoutManager(d(), RecyclerView.HORIZONTAL, false));

        if (recy.getItemDecorationCount() == 0) {
            // The decoration is spacing only, with gaps before the first item and after the last.
            DecorBuilder builder = AssetUtils.createDecorBuilder(d());
            builder.asSpace = true;
            builder.showFirstDivider = true;
            builder.showLastDivider = true;
            builder.setSpacing(15, 1);
            // Attached only on the first bind of a row's list; reused rows keep the one already there.
            builder.build().attachTo(recy);
        }
        // Each bind creates a new inner adapter with the current group's data, so a recycled row
        // never shows the previous group's items.
        recy.setAdapter(new ShopMaterialAdapter(this, R.layout.list_item_material_preview, item.getData()));
    }
}
