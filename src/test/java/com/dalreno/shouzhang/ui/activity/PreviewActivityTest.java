/*
 * Opens a saved page in PreviewActivity and checks what it draws and each action it offers:
 * renaming, editing and copying through the editor, moving to another group, and deleting.
 * openPage saves a page in the first group and stores a PageDocument with a single yellow
 * background layer under the page's UUID. It then starts the preview with the page passed as JSON.
 * The page field keeps that page, so tests can reload its stored row through stored. Native
 * graphics mode makes drawing yield real pixels, which the first test samples.
 */
package com.dalreno.shouzhang.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.accounts.dialog.ConfirmDialog;
import app.accounts.dialog.EditAccountDialog;
import app.accounts.dialog.MoveAccountsDialog;
import app.accounts.dialog.SaveAccountsDialog;
import app.data.DataStore;
import app.sticker.render.PageDocument;
import app.sticker.render.background.ColorBackground;

import com.dalreno.shouzhang.AppRun;
import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.model.db.AccountsGroupTable;
import com.dalreno.shouzhang.data.model.db.AccountsTable;

/** A saved page's preview: the page itself, renaming, editing and copying, moving, deleting. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreviewActivityTest extends AppRun {
    /**
     * The page openPage saved. Tests reload its row by UUID, because the preview works on a copy
     * parsed from JSON.
     */
    private AccountsTable page;

    /** A saved yellow page "春游", opened from its group's page list. */
    private PreviewActivity openPage() throws Exception {
        page = new AccountsTable();
        page.setTitle("春游");
        page.setGroupUUID(AccountsGroupTable.queryFirstGroup().getUUID());
        page.saveAccounts();
        // The document is saved under the page's UUID before the preview starts, so the preview
        // has a drawing to load for it.
        PageDocument document = new PageDocument();
        ColorBackground background = new ColorBackground();
        background.color = Color.YELLOW;
        document.layers.add(background);
        document.save(RuntimeEnvironment.getApplication(), page.getUUID());
        return start(PreviewActivity.class, new Intent().putExtra("extra_accounts_data", DataStore.getGson().toJson(page)));
    }

    private static AccountsTable stored(String uuid) {
        return AccountsTable.queryAccountsWithUUID(uuid);
    }

    @Test
    public void theSavedPageShowsUnderItsTitle() throws Exception {
        PreviewActivity preview = openPage();
        assertNull(preview.getSupportActionBar()); // nothing covers the screen's own bar
        assertEquals("春游", preview.titleView.getText().toString());
        View view = preview.editView;
        // Draws the edit view into a bitmap of the same size. A zero width or height would make
        // createBitmap throw, so this also shows the view was laid out.
        Bitmap shown = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shown));
        // Samples a point halfway across and a quarter of the way down; it must be the yellow of
        // the page's background.
        assertEquals(Color.YELLOW, shown.getPixel(view.getWidth() / 2, view.getHeight() / 4));
    }

    @Test
    public void aPageIsRenamedFromItsTitleOrInfo() throws Exception {
        PreviewActivity preview = openPage();
        preview.findViewById(R.id.info).performClick();
        settle();
        EditAccountDialog dialog = (EditAccountDialog) ShadowDialog.getLatestDialog();
        dialog.nameEdit.setText("秋游");
        // btn_right confirms the rename. The new title must then appear both in the stored row and
        // in the title view.
        dialog.findViewById(R.id.btn_right).performClick();
        settle();
        assertEquals("秋游", stored(page.getUUID()).getTitle());
        assertEquals("秋游", preview.titleView.getText().toString());

        // Tapping the title opens the same rename dialog, which is checked here only by its type.
        preview.titleView.performClick();
        settle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof EditAccountDialog);
    }

    @Test
    public void editingSavesOverThePageCopyingSavesANewOne() throws Exception {
        PreviewActivity preview = openPage();
        preview.findViewById(R.id.edit).performClick();
        Intent edit = nextStarted();
        // Mode 1 edits the page in place; the copy below uses mode 2.
        assertEquals(1, edit.getIntExtra("extra_mode", 0));
        saveInEditor(edit, "夏游");
        assertEquals("夏游", stored(page.getUUID()).getTitle());
        // Saving an edit starts nothing further. Saving a copy, below, starts a screen for the new
        // page.
        assertNull(nextStarted());

        settle();
        preview.findViewById(R.id.copy).performClick();
        Intent copy = nextStarted();
        assertEquals(2, copy.getIntExtra("extra_mode", 0));
        saveInEditor(copy, "冬游");
        // There are now two rows: the original, still under the title from the edit, and the copy.
        assertEquals(2, AccountsTable.queryAccountsCount());
        assertEquals("夏游", stored(page.getUUID()).getTitle());
        // The intent started after saving the copy carries the new page as JSON. Its UUID must
        // differ from the original's, and its row holds the copy's title.
        AccountsTable made = DataStore.getGson().fromJson(nextStarted().getStringExtra("extra_accounts_data"), AccountsTable.class);
        assertNotEquals(page.getUUID(), made.getUUID());
        assertEquals("冬游", stored(made.getUUID()).getTitle());
    }

    /**
     * Starts the editor on the given intent and saves under the given title through the save
     * dialog. It then checks that the editor closes.
     */
    private void saveInEditor(Intent intent, String title) {
        EditAccountsActivity editor = start(EditAccountsActivity.class, intent);
        editor.findViewById(R.id.save).performClick();
        settle();
        SaveAccountsDialog dialog = (SaveAccountsDialog) ShadowDialog.getLatestDialog();
        dialog.nameEdit.setText(title);
        dialog.findViewById(R.id.btn_right).performClick();
        settle();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void aPageMovesToTheGroupPicked() throws Exception {
        // The second group is saved before the page opens, so the move dialog lists it at position
        // 1.
        AccountsGroupTable trip = new AccountsGroupTable();
        trip.setTitle("旅行");
        trip.saveAccountsGroup();
        PreviewActivity preview = openPage();
        preview.findViewById(R.id.ll_yidong).performClick();
        settle();
        MoveAccountsDialog dialog = (MoveAccountsDialog) ShadowDialog.getLatestDialog();
        // The dialog opens with the page's current group already selected.
        assertEquals(page.getGroupUUID(), dialog.groupAdapter.selected.getUUID());
        tapItem(dialog.findViewById(R.id.recy_group), 1);
        dialog.findViewById(R.id.btn_right).performClick();
        settle();
        assertEquals("移动完成", ShadowToast.getTextOfLatestToast());
        assertEquals(trip.getUUID(), stored(page.getUUID()).getGroupUUID());
    }

    @Test
    public void aDeletedPageLeavesItsGroup() throws Exception {
        PreviewActivity preview = openPage();
        // The list is started while the preview is still open, so its count can be seen changing
        // after the delete.
        AccountsListActivity list = start(AccountsListActivity.class, new Intent().putExtra("EXTRA_GROUP_DATA", AccountsGroupTable.queryFirstGroup()));
        assertEquals("共1篇手帐", list.countText.getText().toString());
        preview.findViewById(R.id.delete).performClick();
        settle();
        ConfirmDialog confirm = (ConfirmDialog) ShadowDialog.getLatestDialog();
        // The left button cancels, so the page must still be stored.
        confirm.leftButton.performClick();
        settle();
        assertEquals(1, AccountsTable.queryAccountsCount());
        preview.findViewById(R.id.delete).performClick();
        settle();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).rightButton.performClick();
        settle();
        // The right button deletes: the row is gone, the preview closes and the open list's count
        // drops to 0.
        assertNull(stored(page.getUUID()));
        assertTrue(preview.isFinishing());
        assertEquals("共0篇手帐", list.countText.getText().toString());
    }
}
