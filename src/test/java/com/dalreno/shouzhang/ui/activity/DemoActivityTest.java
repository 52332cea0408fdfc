/*
 * Starts the demo activity and checks its page document: a drawn image background under one
 * sticker layer, and a background height that grows by one page on add. A save is followed by a
 * page removal and a read, which must restore the saved two-page, two-layer state. The saved row
 * must be filed under the current group UUID held in preferences.
 */
package com.dalreno.shouzhang.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;

import app.data.DataStore;
import app.sticker.StickerLayer;
import app.sticker.render.PageDocument;
import app.sticker.render.background.ImageBackground;

import com.dalreno.shouzhang.AppRun;
import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.model.db.AccountsTable;

/** The editor demo: a page on a drawn background with a sticker, its pages, and saving then reading it. */
public class DemoActivityTest extends AppRun {
    @Test
    public void thePageGrowsOnItsBackgroundAndComesBackFromItsSave() {
        DemoActivity demo = start(DemoActivity.class, new Intent());
        PageDocument page = demo.pageManager;
        assertTrue(page.layers.get(0) instanceof ImageBackground);
        // 370 px for one page: a fixed 40 + 145 + 40 plus 145 for each page, which is why the
        // two-page check reads 515.
        assertEquals(40 + 145 + 145 + 40, page.bgGenerator.background.getHeight());
        assertEquals(96, ((StickerLayer) page.layers.get(1)).content.getWidth());

        demo.findViewById(R.id.add_page).performClick();
        settle();
        assertEquals(40 + 145 + 2 * 145 + 40, page.bgGenerator.background.getHeight());
        demo.findViewById(R.id.save).performClick();
        settle();
        AccountsTable saved = AccountsTable.queryAccountsLast();
        // The saved row is the last one in the accounts table and must carry the group UUID that
        // preferences hold as current.
        assertEquals(DataStore.prefs().preferences.getString("KEY_CURRENT_ACCOUNTS_GROUP_UUID", ""), saved.getGroupUUID());

        demo.findViewById(R.id.reduce_page).performClick();
        settle();
        assertEquals(1, page.pageCount);
        demo.findViewById(R.id.read).performClick();
        settle();
        // Reading undoes the removal made after the save: two pages again, with the background
        // plus the sticker.
        assertEquals(2, page.pageCount);
        assertEquals(2, page.layers.size());
    }
}
