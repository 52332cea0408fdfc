/*
 * Checks the older StickerActivity and its three bundled stickers. The one at position 2 asks
 * first and then leads to the VIP info page. The one at position 0 is handed back at once with
 * RESULT_OK and a path to star.png.
 */
package com.dalreno.shouzhang.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.shadows.ShadowDialog;
import org.junit.Test;

import java.io.File;

import app.accounts.dialog.ConfirmDialog;

import com.dalreno.shouzhang.AppRun;

/** The older sticker list: the bundled stickers, a free one handed back, a VIP one behind the VIP page. */
public class StickerActivityTest extends AppRun {
    @Test
    public void aFreeStickerGoesBackAndAVipOneLeadsToTheVipPage() {
        StickerActivity stickers = start(StickerActivity.class, new Intent());
        assertEquals(3, stickers.stickerAdapter.getItemCount());

        tapItem(stickers.stickerList, 2);
        // The VIP sticker opens a confirm dialog. Its right button starts the VIP info page.
        ConfirmDialog ask = (ConfirmDialog) ShadowDialog.getLatestDialog();
        ask.rightButton.performClick();
        Intent vip = nextStarted();
        assertEquals(VipInfoActivity.class.getName(), vip.getComponent().getClassName());

        tapItem(stickers.stickerList, 0);
        // The free sticker is handed back with no dialog.
        assertEquals(Activity.RESULT_OK, shadowOf(stickers).getResultCode());
        assertEquals("star.png", new File(shadowOf(stickers).getResultIntent().getStringExtra("extra_sticker_path")).getName());
    }
}
