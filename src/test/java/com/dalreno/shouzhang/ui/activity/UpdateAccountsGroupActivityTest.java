/*
 * Drives the group editor UpdateAccountsGroupActivity from its two entry points. From the shelf in
 * MainActivity, the entry after the last group starts a new group, which the test checks after the
 * save click. From a group's page list (AccountsListActivity), the edit button opens the editor on
 * an existing group, and each change there is in the database at once, with no save. All private
 * groups share the one password, KEY_GROUP_PW in DataStore's preferences, and the last remaining
 * group cannot be deleted.
 */
package com.dalreno.shouzhang.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import java.util.List;

import app.accounts.dialog.ConfirmDialog;
import app.data.DataStore;

import com.dalreno.shouzhang.AppRun;
import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.model.db.AccountsGroupTable;
import com.dalreno.shouzhang.data.model.db.AccountsTable;

/** Creating, editing and deleting a group. */
public class UpdateAccountsGroupActivityTest extends AppRun {

    @Test
    public void aNewGroupGetsItsNameCoverAndPasswordAndJoinsTheShelf() {
        MainActivity main = start(MainActivity.class, new Intent());
        main.accountsPager.setCurrentItem(1, false);
        settle();
        // With one group on the shelf, position 1 is the entry after it, and the new group reads
        // back as groups.get(1). The PIN-tip test taps position 2 with two groups and reads the
        // new one at index 2.
        tapItem((RecyclerView) main.accountsPager.getChildAt(0), 1);
        UpdateAccountsGroupActivity update = start(UpdateAccountsGroupActivity.class, nextStarted());

        update.findViewById(R.id.tv_name).performClick();
        settle();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.name)).setText("旅行");
        rename.findViewById(R.id.btn_right).performClick();
        settle();

        update.findViewById(R.id.cover).performClick();
        // Robolectric only records a started intent, so the cover picker is started by hand from
        // it. Its result is then handed back with receiveResult against that same pick intent, so
        // the editor can match the reply to its request.
        Intent pick = nextStarted();
        CoverListActivity covers = start(CoverListActivity.class, pick);
        tapItem(covers.recyclerView, 0);
        settle();
        // Tapping a cover finishes the picker at once. Its result carries the cover in
        // extra_cover_data, which the saved group's cover string must equal.
        assertTrue(covers.isFinishing());
        Intent cover = shadowOf(covers).getResultIntent();
        shadowOf(update).receiveResult(pick, Activity.RESULT_OK, cover);
        settle();

        update.findViewById(R.id.rb_btn_yes).performClick();
        settle();
        // The PIN goes into the same et_pw field twice, with a settle() after each. The
        // KEY_GROUP_PW check after the save shows that this pair is what set the password.
        EditText pin = ShadowDialog.getLatestDialog().findViewById(R.id.et_pw);
        pin.setText("1234");
        settle();
        pin.setText("1234");
        settle();

        update.findViewById(R.id.iv_save).performClick();
        settle();
        assertTrue(update.isFinishing());
        List<AccountsGroupTable> groups = AccountsGroupTable.queryAllGroup();
        assertEquals(2, groups.size());
        AccountsGroupTable made = groups.get(1);
        assertEquals("旅行", made.getTitle());
        // Type 1 is what the yes button gives here. The edit test reads 0 after switching back
        // with the no button.
        assertEquals(1, (int) made.getType());
        assertEquals(cover.getStringExtra("extra_cover_data"), made.getCoverStr());
        assertEquals("1234", DataStore.getInstance().prefs.getString("KEY_GROUP_PW", ""));
        // accountsAdapter.b_4 already gives the new group at index 1, so the running MainActivity
        // reflects the save without a restart.
        assertEquals("旅行", main.accountsAdapter.b_4.get(1).getTitle());
    }

    /**
     * Set by editGroup, so a test can check the page list the editor was opened from: its title
     * after a rename, and that it finishes when its group is deleted.
     */
    private AccountsListActivity pages;

    @Test
    public void aSecondPrivateGroupTakesTheOnePinAfterATip() {
        // A password already exists and a private group is saved before MainActivity starts. The
        // shelf therefore shows two groups, and position 2 creates a third.
        DataStore.putString("KEY_GROUP_PW", "1234");
        AccountsGroupTable diary = new AccountsGroupTable();
        diary.setType(AccountsGroupTable.GROUP_TYPE_PRIVATE);
        diary.saveAccountsGroup();
        MainActivity main = start(MainActivity.class, new Intent());
        main.accountsPager.setCurrentItem(2, false);
        settle();
        tapItem((RecyclerView) main.accountsPager.getChildAt(0), 2);
        UpdateAccountsGroupActivity update = start(UpdateAccountsGroupActivity.class, nextStarted());

        update.findViewById(R.id.rb_btn_yes).performClick();
        settle();
        // With a password already set, choosing private shows this ConfirmDialog with pw_tip
        // instead of a PIN field. Its right button accepts, and KEY_GROUP_PW is still 1234 after
        // the save.
        ConfirmDialog tip = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals(update.getString(R.string.pw_tip), tip.messageView.getText().toString());
        tip.rightButton.performClick();
        settle();
        update.findViewById(R.id.iv_save).performClick();
        settle();
        assertEquals(1, (int) AccountsGroupTable.queryAllGroup().get(2).getType());
        assertEquals("1234", DataStore.getInstance().prefs.getString("KEY_GROUP_PW", ""));
    }

    /** The group's page list as the shelf opens it, then its editor (mode 2). */
    private UpdateAccountsGroupActivity editGroup(AccountsGroupTable group) {
        pages = start(AccountsListActivity.class, new Intent().putExtra("EXTRA_GROUP_DATA", group));
        pages.findViewById(R.id.edit).performClick();
        return start(UpdateAccountsGroupActivity.class, nextStarted());
    }

    @Test
    public void anEditedGroupKeepsEachChangeAtOnce() {
        UpdateAccountsGroupActivity update = editGroup(AccountsGroupTable.queryFirstGroup());
        // The UUID is kept so the group can be read back from the database after each change,
        // since this test never clicks save.
        String uuid = update.group.getUUID();

        update.findViewById(R.id.tv_name).performClick();
        settle();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.name)).setText("日记");
        rename.findViewById(R.id.btn_right).performClick();
        settle();
        assertEquals("日记", AccountsGroupTable.queryAccountsGroupWithUUID(uuid).getTitle());
        assertEquals("日记", update.accountsName.getText().toString());
        // The rename reaches the open page list's title too, not only the database and the
        // editor's own label.
        assertEquals("日记", pages.titleView.getText().toString());

        update.findViewById(R.id.rb_btn_yes).performClick();
        settle();
        EditText pin = ShadowDialog.getLatestDialog().findViewById(R.id.et_pw);
        pin.setText("2580");
        settle();
        pin.setText("2580");
        settle();
        assertEquals(1, (int) AccountsGroupTable.queryAccountsGroupWithUUID(uuid).getType());
        assertTrue(update.findViewById(R.id.ll_change_pw).isShown());

        update.findViewById(R.id.rb_btn_no).performClick();
        settle();
        // Going back to public asks for confirmation. btn_right accepts, the type becomes 0, and
        // the editor stays open.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        settle();
        assertEquals(0, (int) AccountsGroupTable.queryAccountsGroupWithUUID(uuid).getType());
        assertFalse(update.isFinishing());
    }

    @Test
    public void theOnlyGroupCannotBeDeletedAnotherGoesWithItsPages() throws Exception {
        UpdateAccountsGroupActivity update = editGroup(AccountsGroupTable.queryFirstGroup());
        update.findViewById(R.id.iv_delete).performClick();
        settle();
        // With a single group, delete only shows this toast and removes nothing.
        assertEquals("无法删除，必须保留一个手帐本", ShadowToast.getTextOfLatestToast());
        assertEquals(1, AccountsGroupTable.queryAllGroupCount());

        AccountsGroupTable trip = new AccountsGroupTable();
        trip.saveAccountsGroup();
        AccountsTable page = new AccountsTable();
        page.setGroupUUID(trip.getUUID());
        page.saveAccounts();
        File data = new File(update.getExternalFilesDir("accounts_data"), page.getUUID());
        // A data file and a one-byte preview are written so that the delete has files to remove.
        // Both are checked gone at the end.
        Files.write(data.toPath(), new byte[] {'{', '}'});
        Files.write(page.getPreview().toPath(), new byte[] {1});
        update = editGroup(trip);
        update.findViewById(R.id.iv_delete).performClick();
        settle();
        ConfirmDialog confirm = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals("删除", confirm.rightButton.getText().toString());
        // The confirming button is labelled 删除. The group, its pages and their files go, and both
        // the editor and the page list finish.
        confirm.rightButton.performClick();
        settle();

        assertTrue(update.isFinishing());
        assertTrue(pages.isFinishing());
        assertNull(AccountsGroupTable.queryAccountsGroupWithUUID(trip.getUUID()));
        assertEquals(0, AccountsTable.queryAccountsCountByGroupUUid(trip.getUUID()));
        assertFalse(data.exists());
        assertFalse(page.getPreview().exists());
    }
}
