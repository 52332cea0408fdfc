/*
 * Drives the cover list from start to result. With storage permissions granted, it taps the second
 * cover entry and passes the pay-or-reward dialog through its reward button. It then delivers a
 * cropped photo to the picture selector's static listener. The screen must finish with RESULT_OK
 * and a cover, serialised as JSON, that is marked local and whose file holds the same bytes as the
 * crop.
 */
package com.dalreno.shouzhang.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.fragment.app.DialogFragment;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

import app.data.DataStore;

import com.dalreno.shouzhang.AppRun;
import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.model.CoverInfo;

/** The group screen's covers: a photo of the user's own (a remote cover is in UpdateAccountsGroupActivityTest). */
public class CoverListActivityTest extends AppRun {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aPhotoOfTheUsersOwnIsCroppedAndKeptAsTheCoverAfterTheRewardAd() throws Exception {
        startApp();
        // Granted up front, before any tap, so a permission check on the photo path finds both
        // already held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CoverListActivity covers = start(CoverListActivity.class, new Intent(app, CoverListActivity.class));
        tapItem(covers.recyclerView, 1);
        settle();
        // The dialog is found by its fragment tag; if it is absent, the next line fails with a
        // NullPointerException rather than an assertion message.
        DialogFragment gate = (DialogFragment) covers.getSupportFragmentManager().findFragmentByTag("payOrRewardDialog");
        gate.requireView().findViewById(R.id.btn_reward).performClick();
        settle();

        // A real PNG is written as the crop output so the byte-for-byte comparison at the end has
        // known content to match.
        File cut = new File(app.getCacheDir(), "cut.png");
        Bitmap photo = Bitmap.createBitmap(586, 714, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xff4477aa);
        try (FileOutputStream out = new FileOutputStream(cut)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia picked = new LocalMedia();
        picked.setCutPath(cut.getPath());
        // The listener is static on PictureSelectionConfig and was set when the selector opened,
        // so calling it delivers the pick as the selector would; only the cut path is set.
        PictureSelectionConfig.listener.onResult(List.of(picked));
        settle();

        assertEquals(Activity.RESULT_OK, shadowOf(covers).getResultCode());
        CoverInfo cover = DataStore.getGson().fromJson(shadowOf(covers).getResultIntent().getStringExtra("extra_cover_data"), CoverInfo.class);
        assertTrue(cover.isLocal());
        // The cover's own local file is read rather than the cut file, so the cover may live at
        // another path as long as its bytes are equal.
        assertArrayEquals(Files.readAllBytes(cut.toPath()), Files.readAllBytes(new File(cover.getLocalFilePath()).toPath()));
    }
}
