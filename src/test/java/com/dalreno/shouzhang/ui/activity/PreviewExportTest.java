/*
 * Checks the preview's image export, share and sync actions on a saved yellow page, counting and
 * decoding the pictures that land in the system media store. The @Before step marks the privacy
 * policy approved, starts IndexActivity and takes the shelf it launches. It then saves the page
 * and its drawing and opens the preview. exportDialog opens the save dialog and picks a size
 * option. The paid sizes then go through an unlock dialog nested in it before any picture is
 * written.
 */
package com.dalreno.shouzhang.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;

import account.callbacks.AppUtils;
import app.data.DataStore;
import app.sticker.render.PageDocument;
import app.sticker.render.background.ColorBackground;

import com.dalreno.shouzhang.AppRun;
import com.dalreno.shouzhang.IndexActivity;
import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.model.db.AccountsGroupTable;
import com.dalreno.shouzhang.data.model.db.AccountsTable;

/** A saved page's preview: exporting it as an image, sharing it, syncing from it. */
public class PreviewExportTest extends AppRun {
    private PreviewActivity preview;

    /** The app starts (ads on, the remote config loaded) and a saved page is opened from its group's list. */
    @Before
    public void openASavedPage() throws Exception {
        // The approval flag is set before IndexActivity starts, and that activity then launches
        // the shelf taken off the queue below.
        AppUtils.putBoolean(RuntimeEnvironment.getApplication(), "privacy_policy_approved", true);
        start(IndexActivity.class, new Intent());
        nextStarted(); // the shelf, where the page's group is opened
        AccountsTable page = new AccountsTable();
        page.setGroupUUID(AccountsGroupTable.queryFirstGroup().getUUID());
        page.saveAccounts();
        PageDocument document = new PageDocument();
        ColorBackground background = new ColorBackground();
        background.color = Color.YELLOW;
        document.layers.add(background);
        document.save(RuntimeEnvironment.getApplication(), page.getUUID());
        preview = start(PreviewActivity.class, new Intent().putExtra("extra_accounts_data", DataStore.getGson().toJson(page)));
    }

    /**
     * Opens the save dialog, finds it by tag and clicks the chosen size option. It returns the
     * dialog so the caller can confirm it and reach the dialog's child unlock dialog.
     */
    private Fragment exportDialog(int choice) {
        preview.findViewById(R.id.save).performClick();
        settle();
        Fragment dialog = preview.getSupportFragmentManager().findFragmentByTag("savePictureDialog");
        dialog.getView().findViewById(choice).performClick();
        return dialog;
    }

    /** The pictures the system's media store holds. */
    private static int pictures() {
        // Counts every row in the external images table. The cursor is closed by
        // try-with-resources.
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    private static int width(Uri picture) throws IOException {
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(picture)) {
            return BitmapFactory.decodeStream(in).getWidth();
        }
    }

    /**
     * Expects media store ids to start at 1 and rise by one per saved picture, so export number
     * index is id index plus 1. The first export is id 1.
     */
    private static int savedWidth(int index) throws IOException {
        return width(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, index + 1));
    }

    @Test
    public void anImageIsExportedToTheAlbumFreeAtNormalSizeAndAfterAnAdInHdOrACustomSize() throws IOException {
        exportDialog(R.id.normal_layout).getView().findViewById(R.id.btn_right).performClick();
        settle();
        assertEquals("图片已保存到系统相册", ShadowToast.getTextOfLatestToast());
        // Normal size is saved straight away, 1440 pixels wide, with no ad.
        assertEquals(1440, savedWidth(0));

        Fragment hd = exportDialog(R.id.hd_layout);
        hd.getView().findViewById(R.id.btn_right).performClick();
        settle();
        // Still one picture: the HD save waits for the unlock dialog before writing anything.
        assertEquals(1, pictures());
        DialogFragment ad = (DialogFragment) hd.getChildFragmentManager().findFragmentByTag("unlockDialog");
        ad.getView().findViewById(R.id.btn_yes).performClick();
        settle();
        assertEquals(1920, savedWidth(1));

        Fragment custom = exportDialog(R.id.custom_layout);
        ((EditText) custom.getView().findViewById(R.id.width)).setText("500");
        // Height follows width at 1850 per 1000. For example, 500 wide gives 500 * 1850 / 1000 =
        // 925 high, with integer division dropping any remainder.
        assertEquals(String.valueOf(500 * 1850 / 1000), ((EditText) custom.getView().findViewById(R.id.height)).getText().toString());
        custom.getView().findViewById(R.id.btn_right).performClick();
        settle();
        ((DialogFragment) custom.getChildFragmentManager().findFragmentByTag("unlockDialog")).getView().findViewById(R.id.btn_yes).performClick();
        settle();
        // The third picture, id 3, has the custom width.
        assertEquals(500, savedWidth(2));
    }

    @Test
    public void sharingSavesTheImageOnceAndOffersItToOtherApps() throws IOException {
        preview.findViewById(R.id.share).performClick();
        settle();

        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri picture = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Cuts off the last path segment, the id, to check that the shared uri lies in the
        // external images table.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Uri.parse(picture.toString().substring(0, picture.toString().lastIndexOf('/'))));
        // The shared picture has the same width as the page's preview file.
        assertEquals(BitmapFactory.decodeFile(preview.accounts.getPreview().getPath()).getWidth(), width(picture));
        // One picture only: sharing wrote the image once.
        assertEquals(1, pictures());
    }

    @Test
    public void syncingAfterTheRewardAdOpensTheSyncScreen() {
        preview.findViewById(R.id.sync).performClick();
        settle();
        // Nothing is started until the reward gate is passed.
        assertNull(nextStarted());
        DialogFragment gate = (DialogFragment) preview.getSupportFragmentManager().findFragmentByTag("payOrRewardDialog");
        gate.getView().findViewById(R.id.btn_reward).performClick();
        settle();
        assertEquals(SyncDataActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
