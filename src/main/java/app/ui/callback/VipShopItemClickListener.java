/*
 * Turns a tap on a VIP shop material item into navigation. The item's name is looked up in the
 * given tab name list, and its index picks the target screen: three store screens get a
 * from-VIP-shop marker, and the painting screen gets a tab index. Names not in the list start
 * nothing.
 */
package app.ui.callback;

import android.content.Intent;
import android.view.View;

import b.f.a.a.a.d.a_2;

import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.ui.activity.BgActivity;
import com.dalreno.shouzhang.ui.activity.CoverListActivity;
import com.dalreno.shouzhang.ui.activity.PaintActivity;
import com.dalreno.shouzhang.ui.activity.StickerActivity2;
import com.dalreno.shouzhang.ui.activity.VipShopActivity;

import java.util.List;

/**
 * 跳转到所点击的分类页
 */
public final class VipShopItemClickListener implements a_2 {

    public final VipShopActivity activity;
    public final List tabNames;

    public VipShopItemClickListener(VipShopActivity activity, List tabNames) {
        this.activity = activity;
        this.tabNames = tabNames;
    }

    @Override
    public final void a(b.f.a.a.a.c_2 adapter, View view, int position) {
        VipShopActivity activity = this.activity;

        // The name is taken from the item at the tapped position in materialAdapter.b_4, not from
        // the adapter passed to a.
        String name = activity.materialAdapter.b_4.get(position).getName();
        // indexOf returns -1 for a name missing from tabNames, and that falls through to default
        // with no intent.
        int index = tabNames.indexOf(name);
        Intent intent = null;
        switch (index) {
            case 0:
                intent = new Intent(activity, StickerActivity2.class);
                intent.putExtra("EXTRA_FROM", "FROM_VIP_SHOP");
                break;
            case 1:
                intent = new Intent(activity, BgActivity.class);
                intent.putExtra("EXTRA_FROM", "FROM_VIP_SHOP");
                break;
            case 2:
                intent = new Intent(activity, CoverListActivity.class);
                intent.putExtra("EXTRA_FROM", "FROM_VIP_SHOP");
                break;
            case 3:
                intent = new Intent(activity, PaintActivity.class);
                // Indexes 3 and 4 both open PaintActivity, told apart only by EXTRA_INDEX 0 or 1.
                intent.putExtra("EXTRA_INDEX", 0);
                break;
            case 4:
                intent = new Intent(activity, PaintActivity.class);
                intent.putExtra("EXTRA_INDEX", 1);
                break;
            default:
                break;
        }

        if (intent != null) {
            activity.startActivity(intent);
            // The slide transition is applied only when a screen was actually started.
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }
}
