/*
 * Opens StickerActivity2, which shows remote stickers by category in a RemoteDataListView.
 * Choosing a sticker must download it, set RESULT_OK with the file's path and finish the activity.
 * The file's bytes are compared with what served gives for the same resource. A second open checks
 * that the chosen category was remembered. The VIP case calls startApp first, then passes the
 * reward gate before any sticker comes back.
 */
package com.dalreno.shouzhang.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import com.dalreno.shouzhang.AppRun;
import com.dalreno.shouzhang.R;
import com.draveto.module.remotedata.RemoteDataListView;

/** The sticker shelf the editor opens: categories, downloads, the result the editor adds. */
public class StickerActivity2Test extends AppRun {
    private final Application app = RuntimeEnvironment.getApplication();

    private StickerActivity2 open() {
        return start(StickerActivity2.class, new Intent(app, StickerActivity2.class));
    }

    /**
     * The sticker grid is the data_list inside the list view, separate from its categoryList tabs.
     */
    private static RecyclerView items(Activity stickers) {
        return ((RemoteDataListView) stickers.findViewById(R.id.sticker_list)).findViewById(R.id.data_list);
    }

    @Test
    public void aFreeStickerIsDownloadedAndGoesBackToTheEditor() throws Exception {
        StickerActivity2 stickers = open();
        RemoteDataListView list = stickers.findViewById(R.id.sticker_list);
        RecyclerView tabs = list.categoryList;
        // Tab 0 reads "形状". Tapping tab 1 below marks it selected.
        assertEquals("形状", ((TextView) tabs.getChildAt(0).findViewById(R.id.name)).getText().toString());
        tapItem(tabs, 1);
        settle();
        assertTrue(tabs.getChildAt(1).findViewById(R.id.name).isSelected());

        // The sticker at position 5 of the second category is handed back straight away, with no
        // gate.
        tapItem(items(stickers), 5);
        settle();
        assertEquals(Activity.RESULT_OK, shadowOf(stickers).getResultCode());
        String path = shadowOf(stickers).getResultIntent().getStringExtra("extra_sticker_path");
        // Comparing every byte with the served resource shows the download was written in full.
        assertArrayEquals(served("sticker/resource/original_a20f6e817bdee0e2dcab2ce1362a7ca3.png"), Files.readAllBytes(new File(path).toPath()));
        assertTrue(stickers.isFinishing());

        // the shelf opens again on the category last chosen
        RemoteDataListView again = open().findViewById(R.id.sticker_list);
        // The second open starts on "图案", the category tapped above.
        assertEquals("图案", again.selectedCategory.getName());
    }

    @Test
    public void aVipStickerOpensAfterTheRewardAd() throws Exception {
        startApp();
        StickerActivity2 stickers = open();
        // Position 2 is a VIP sticker, so the tap brings up the pay-or-reward gate instead of a
        // result.
        tapItem(items(stickers), 2);
        settle();
        DialogFragment gate = (DialogFragment) stickers.getSupportFragmentManager().findFragmentByTag("payOrRewardDialog");
        gate.requireView().findViewById(R.id.btn_reward).performClick();
        settle();
        String path = shadowOf(stickers).getResultIntent().getStringExtra("extra_sticker_path");
        // After the reward, the result path points at the full bytes of this sticker's resource.
        assertArrayEquals(served("sticker/resource/original_8c7bf785bf14037bc272e8bcd71cceaf.png"), Files.readAllBytes(new File(path).toPath()));
    }
}
