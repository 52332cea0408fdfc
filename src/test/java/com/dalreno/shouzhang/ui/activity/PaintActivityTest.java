/*
 * Walks from the shelf through the shop to the pen browser, then checks that picking the first pen
 * and confirming opens the page editor. The editor must start in mode 0 with a page passed as
 * JSON. Every screen is started from the intent the one before it produced, so the steps only work
 * in this order.
 */
package com.dalreno.shouzhang.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.accounts.dialog.ConfirmDialog;
import app.data.DataStore;
import app.paint.pick.HandFragment;

import com.dalreno.shouzhang.AppRun;
import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.model.db.AccountsTable;

/** Browsing the pens from the material shop: a tap offers to start a journal, which opens a new page. */
public class PaintActivityTest extends AppRun {

    @Test
    public void aPenTappedInTheShopsBrowserStartsANewPage() {
        MainActivity main = start(MainActivity.class, new Intent());
        main.findViewById(R.id.shop).performClick();
        VipShopActivity shop = start(VipShopActivity.class, nextStarted());
        RecyclerView rows = shop.findViewById(R.id.recycler_view);
        // Position 3 is scrolled into view and laid out by settle before its holder is looked up.
        // findViewHolderForAdapterPosition gives null for a row that has not been laid out.
        rows.scrollToPosition(3);
        settle();
        rows.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_all).performClick();
        // The shop row's all button leads to the pen browser, which is started here from the
        // intent it produced.
        PaintActivity pens = start(PaintActivity.class, nextStarted());

        HandFragment hand = (HandFragment) pens.getSupportFragmentManager().findFragmentByTag("f0");
        tapItem(hand.recyclerView, 0);
        settle();
        ConfirmDialog confirm = (ConfirmDialog) ShadowDialog.getLatestDialog();
        // The confirm dialog's message must match this text exactly.
        assertEquals("是否开启手帐之旅？", confirm.messageView.getText().toString());
        // The right button accepts the offer to start a journal.
        confirm.rightButton.performClick();
        settle();
        Intent editor = nextStarted();
        assertEquals(EditAccountsActivity.class.getName(), editor.getComponent().getClassName());
        // Mode 0 is the new-page mode. The -1 default makes a missing extra fail this check.
        assertEquals(0, editor.getIntExtra("extra_mode", -1));
        // The page must parse back from the JSON extra into an AccountsTable.
        assertNotNull(DataStore.getGson().fromJson(editor.getStringExtra("extra_accounts_data"), AccountsTable.class));
    }
}
