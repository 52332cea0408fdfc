package com.dalreno.shouzhang.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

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
    private final File album = album();

    private static File album() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "手帐");
    }

    /** The app starts (ads on, the remote config loaded) and a saved page is opened from its group's list. */
    @Before
    public void openASavedPage() throws Exception {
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

    private Fragment exportDialog(int choice) {
        preview.findViewById(R.id.save).performClick();
        settle();
        Fragment dialog = preview.getSupportFragmentManager().findFragmentByTag("savePictureDialog");
        dialog.getView().findViewById(choice).performClick();
        return dialog;
    }

    private int savedWidth(int index) {
        File[] saved = album.listFiles();
        java.util.Arrays.sort(saved);
        return BitmapFactory.decodeFile(saved[index].getPath()).getWidth();
    }

    @Test
    public void anImageIsExportedToTheAlbumFreeAtNormalSizeAndAfterAnAdInHdOrACustomSize() {
        exportDialog(R.id.normal_layout).getView().findViewById(R.id.btn_right).performClick();
        settle();
        assertEquals("图片已保存到系统相册", ShadowToast.getTextOfLatestToast());
        assertEquals(1440, savedWidth(0));

        Fragment hd = exportDialog(R.id.hd_layout);
        hd.getView().findViewById(R.id.btn_right).performClick();
        settle();
        assertEquals(1, album.list().length);
        DialogFragment ad = (DialogFragment) hd.getChildFragmentManager().findFragmentByTag("unlockDialog");
        ad.getView().findViewById(R.id.btn_yes).performClick();
        settle();
        assertEquals(1920, savedWidth(1));

        Fragment custom = exportDialog(R.id.custom_layout);
        ((EditText) custom.getView().findViewById(R.id.width)).setText("500");
        assertEquals(String.valueOf(500 * 1850 / 1000), ((EditText) custom.getView().findViewById(R.id.height)).getText().toString());
        custom.getView().findViewById(R.id.btn_right).performClick();
        settle();
        ((DialogFragment) custom.getChildFragmentManager().findFragmentByTag("unlockDialog")).getView().findViewById(R.id.btn_yes).performClick();
        settle();
        assertEquals(500, savedWidth(2));
    }

    @Test
    public void sharingSavesTheImageOnceAndOffersItToOtherApps() {
        Robolectric.buildContentProvider(MediaIndex.class).create(MediaStore.AUTHORITY);
        preview.findViewById(R.id.share).performClick();
        settle();

        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.parse("content://media/external/images/media/7"), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(1, album.list().length);
    }

    /** The system's media index: the album's pictures by name, numbered from 7. */
    public static class MediaIndex extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns._ID});
            if (selection.startsWith(MediaStore.Images.Media.DISPLAY_NAME) && new File(album(), args[0]).exists()) {
                cursor.addRow(new Object[]{7});
            }
            return cursor;
        }

        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void syncingAfterTheRewardAdOpensTheSyncScreen() {
        preview.findViewById(R.id.sync).performClick();
        settle();
        assertNull(nextStarted());
        DialogFragment gate = (DialogFragment) preview.getSupportFragmentManager().findFragmentByTag("payOrRewardDialog");
        gate.getView().findViewById(R.id.btn_reward).performClick();
        settle();
        assertEquals(SyncDataActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
