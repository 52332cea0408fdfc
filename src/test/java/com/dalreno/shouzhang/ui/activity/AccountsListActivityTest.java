/*
 * Tests a group's pages in every view. The helper page saves pages into the first group with a
 * small JPEG as each preview, and the test reaches the list from the shelf. touch sends a real
 * down and up, so the book widget reads its own tap positions. The corner turns a page, the centre
 * opens a preview, and the seek bar and catalog jump between pages. previewed checks the preview
 * start and reads back the page's title.
 */
package com.dalreno.shouzhang.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.IOException;

import app.data.DataStore;

import com.dalreno.shouzhang.AppRun;
import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.model.db.AccountsGroupTable;
import com.dalreno.shouzhang.data.model.db.AccountsTable;

/** A group's pages: a book with its cover first, a seek bar, a catalog, a grid and a list; a page opens its preview. */
public class AccountsListActivityTest extends AppRun {

    /**
     * Stored in the first group, with a 70×100 JPEG written to the preview path so every page has
     * an image to draw.
     */
    private static AccountsTable page(String title, long updateTs) throws IOException {
        AccountsTable page = new AccountsTable(null, null, title, updateTs, AccountsGroupTable.queryFirstGroup().getUUID());
        page.saveAccounts();
        try (FileOutputStream out = new FileOutputStream(page.getPreview())) {
            Bitmap.createBitmap(70, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return page;
    }

    private static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point 50 ms apart make a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** The title of the page whose preview the app opened. */
    private static String previewed() {
        Intent preview = nextStarted();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The page arrives as JSON in the extra and is decoded with the app's Gson only to read
        // its title.
        return DataStore.getGson().fromJson(preview.getStringExtra("extra_accounts_data"), AccountsTable.class).getTitle();
    }

    @Test
    public void thePagesShowAsABookACatalogAGridAndAListAndOpenTheirPreview() throws IOException {
        // Update times 1000 and 2000 decide the order: the book and the catalog list 夏, the newer
        // one, first.
        page("春", 1000);
        page("夏", 2000);
        MainActivity main = start(MainActivity.class, new Intent());
        tapItem((RecyclerView) main.accountsPager.getChildAt(0), 0);
        AccountsListActivity list = start(AccountsListActivity.class, nextStarted());
        assertEquals("共2篇手帐", list.countText.getText().toString());

        View book = list.findViewById(R.id.page_widget);
        View seek = list.findViewById(R.id.seek_layout);
        // The seek bar is hidden on the cover; tapping the lower-right corner (90%, 90%) turns to
        // page 1 and shows it.
        assertFalse(seek.isShown());
        touch(book, book.getWidth() * 0.9f, book.getHeight() * 0.9f);
        assertTrue(seek.isShown());
        touch(book, book.getWidth() / 2f, book.getHeight() / 2f);
        assertEquals("夏", previewed());
        // Touching the bar's right end jumps to the last position, 2; position 0 is the cover.
        touch(list.pageSeekBar, list.pageSeekBar.getWidth() - 1, list.pageSeekBar.getHeight() / 2f);
        assertEquals(2, list.pageSeekBar.getProgress());
        // At the last page a further turn only shows a toast and keeps the position at 2.
        touch(book, book.getWidth() * 0.9f, book.getHeight() * 0.9f);
        assertEquals("已经是最后一页了", ShadowToast.getTextOfLatestToast());
        assertEquals(2, list.pageSeekBar.getProgress());
        touch(book, book.getWidth() / 2f, book.getHeight() / 2f);
        assertEquals("春", previewed());

        list.findViewById(R.id.catalog).performClick();
        Dialog catalog = ShadowDialog.getLatestDialog();
        RecyclerView entries = catalog.findViewById(R.id.recycler_view);
        settle();
        View first = entries.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("夏", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        first.performClick();
        assertFalse(catalog.isShowing());
        // Choosing the catalog's first entry closes the dialog and moves the book to page 1.
        assertEquals(1, list.pageSeekBar.getProgress());

        // Each click of the flipper moves on a view, book, then grid, then list, then book again;
        // in the grid and list views 春 is at position 0 and 夏 at 1.
        View flipper = list.findViewById(R.id.view_flipper);
        flipper.performClick();
        settle();
        assertFalse(book.isShown());
        tapItem(list.recyclerView, 0);
        assertEquals("春", previewed());
        flipper.performClick();
        settle();
        tapItem(list.recyclerView, 1);
        assertEquals("夏", previewed());
        flipper.performClick();
        assertTrue(book.isShown());
    }

    @Test
    @Config(qualifiers = "w320dp-h560dp")
    public void onAPhoneScreenTheBookTurnsBackToItsCover() throws IOException {
        page("春", 1000);
        MainActivity main = start(MainActivity.class, new Intent());
        tapItem((RecyclerView) main.accountsPager.getChildAt(0), 0);
        AccountsListActivity list = start(AccountsListActivity.class, nextStarted());
        View book = list.findViewById(R.id.page_widget);
        touch(book, book.getWidth() * 0.9f, book.getHeight() * 0.9f);
        assertEquals(1, list.pageSeekBar.getProgress());
        // A lower-left tap at 10% width turns back one page, from 1 to the cover at 0.
        touch(book, book.getWidth() * 0.1f, book.getHeight() * 0.9f);
        assertEquals(0, list.pageSeekBar.getProgress());
    }
}
