/*
 * Scrolls the VIP shop list row by row and checks that each row's tv_all button opens the right
 * activity. The frames row, at position 5, keeps the button invisible.
 */
package com.dalreno.shouzhang.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import com.dalreno.shouzhang.AppRun;
import com.dalreno.shouzhang.R;

/** The VIP shop: a row for each kind of material, each but the frames opening its materials. */
public class VipShopActivityTest extends AppRun {
    private static View all(RecyclerView rows, int position) {
        // The scroll must come first: findViewHolderForAdapterPosition gives null for a row that
        // is not laid out, so an off-screen row would throw here.
        rows.scrollToPosition(position);
        settle();
        return rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_all);
    }

    @Test
    public void afterAScrollEveryRowButTheFramesOpensItsMaterials() {
        VipShopActivity shop = start(VipShopActivity.class, new Intent());
        RecyclerView rows = shop.findViewById(R.id.recycler_view);
        assertEquals(View.INVISIBLE, all(rows, 5).getVisibility());

        // Rows 3 and 4 both open PaintActivity.
        Class<?>[] opens = {StickerActivity2.class, BgActivity.class, CoverListActivity.class, PaintActivity.class, PaintActivity.class};
        for (int i = 0; i < opens.length; i++) {
            View all = all(rows, i);
            assertEquals(View.VISIBLE, all.getVisibility());
            all.performClick();
            assertEquals(opens[i].getName(), nextStarted().getComponent().getClassName());
        }
    }
}
