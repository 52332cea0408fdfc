/*
 * Reaches the personal center the way a user would, then checks changing and resetting the avatar,
 * logging out and deleting the account. The user first signs up, then goes through the shelf and
 * the user home. openFromUserHome keeps the user home in a field, so each test can return to it
 * and check it shows the logged-out label. tap clicks a view, settles, and returns the newest
 * dialog so the test can act on the choices it offers.
 */
package com.dalreno.shouzhang.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import app.accounts.dialog.ConfirmDialog;
import app.accounts.dialog.ConfirmTitleDialog;
import app.base.UserInfoManager;
import app.data.DataStore;

import com.dalreno.shouzhang.AppRun;
import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.model.db.AccountsTable;

/** The personal center, reached from the user home: the avatar, logging out, deleting the account. */
public class PersonalCenterActivityTest extends AppRun {
    /**
     * Set by openFromUserHome. Tests come back to this screen to see how it reflects a logout or a
     * deletion.
     */
    private UserInfoActivity home;

    private PersonalCenterActivity openFromUserHome() {
        // The same number is later expected prefilled on the login screen and is looked up on the
        // backend after the account is deleted.
        signUp("13800000011", "secret");
        MainActivity main = start(MainActivity.class, new Intent());
        main.findViewById(R.id.user).performClick();
        home = start(UserInfoActivity.class, nextStarted());
        home.findViewById(R.id.user_info).performClick();
        return start(PersonalCenterActivity.class, nextStarted());
    }

    /**
     * Returns the last dialog Robolectric saw. That is the one this click opened only if the click
     * opened a dialog at all.
     */
    private Dialog tap(PersonalCenterActivity center, int id) {
        center.findViewById(id).performClick();
        settle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aPickedPhotoBecomesTheAvatarAndResetRemovesIt() throws IOException {
        PersonalCenterActivity center = openFromUserHome();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The avatar dialog's local option starts the photo pick. Its result is then delivered by
        // hand below.
        tap(center, R.id.head_img_iv).findViewById(R.id.local).performClick();
        settle();
        // the picker hands back the photo the user chose, cropped
        File photo = new File(center.getCacheDir(), "cut.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A blank 300 by 300 PNG is enough, since the test checks only the toast and the
            // stored URL.
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setCutPath(photo.getPath());
        // Calls the picker's static result listener directly with one item whose cut path is the
        // file above, as if the user had picked and cropped it.
        PictureSelectionConfig.listener.onResult(List.of(media));
        settle();
        assertEquals("头像修改成功", ShadowToast.getTextOfLatestToast());
        // Only the prefix is fixed. The rest of the URL is whatever name the upload received.
        assertTrue(UserInfoManager.getUserInfo().getHeadImgUrl().startsWith("https://account.example/head_img/"));

        tap(center, R.id.head_layout).findViewById(R.id.reset).performClick();
        settle();
        assertEquals("头像重置成功", ShadowToast.getTextOfLatestToast());
        // After a reset the URL is an empty string, not null.
        assertEquals("", UserInfoManager.getUserInfo().getHeadImgUrl());
    }

    @Test
    public void loggingOutLeadsToTheLoginScreenWithTheNumber() {
        PersonalCenterActivity center = openFromUserHome();
        ((ConfirmDialog) tap(center, R.id.tv_logout)).rightButton.performClick();
        settle();

        LoginActivity login = start(LoginActivity.class, nextStarted());
        // The login screen is flagged as reached from a logout and prefills the number used at
        // sign-up.
        assertTrue(login.fromLogout);
        assertEquals("13800000011", login.phoneEdit.getText().toString());
        returnTo(home);
        // The user home has gone back to its prompt to log in.
        assertEquals("点击登录", ((TextView) home.findViewById(R.id.tv_user_name)).getText().toString());
    }

    @Test
    public void deletingTheAccountRemovesItOnTheServerAndTheJournalsHere() {
        // The page is saved in the current group before the center opens, so the deletion has one
        // local journal to remove.
        AccountsTable page = new AccountsTable();
        page.setTitle("第一页");
        page.setGroupUUID(DataStore.getInstance().prefs.getString("KEY_CURRENT_ACCOUNTS_GROUP_UUID", ""));
        page.saveAccounts();
        PersonalCenterActivity center = openFromUserHome();
        ((ConfirmTitleDialog) tap(center, R.id.user_delete)).rightButton.performClick();
        settle();

        // Deleting closes the personal center.
        assertTrue(center.isFinishing());
        assertFalse(backend.hasAccount("13800000011"));
        // A count of 0 shows the local journals were cleared along with the server account.
        assertEquals(0, AccountsTable.queryAccountsCount());
        returnTo(home);
        assertEquals("点击登录", ((TextView) home.findViewById(R.id.tv_user_name)).getText().toString());
    }
}
