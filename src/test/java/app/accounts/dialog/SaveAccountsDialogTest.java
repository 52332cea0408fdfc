/*
 * Walks a page from the shelf to a saved row. A new group is created, and writing starts from its
 * shelf item. The first template is picked and the editor's save is pressed. The save dialog must
 * preselect that group. After a name is entered and confirmed, the test checks the toast, the
 * single database row, the document file, the preview, the preview page opened with the page as
 * JSON, and that the editor is closing.
 */
package app.accounts.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import app.data.DataStore;

import com.dalreno.shouzhang.AppRun;
import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.model.db.AccountsGroupTable;
import com.dalreno.shouzhang.data.model.db.AccountsTable;
import com.dalreno.shouzhang.ui.activity.EditAccountsActivity;
import com.dalreno.shouzhang.ui.activity.MainActivity;
import com.dalreno.shouzhang.ui.activity.PreviewActivity;
import com.dalreno.shouzhang.ui.activity.TemplateActivity;

/** Saving a page: its name and group, its row, its document and its preview image. */
public class SaveAccountsDialogTest extends AppRun {

    @Test
    public void aNewPageWrittenInAGroupIsSavedThereAndOpensItsPreview() {
        AccountsGroupTable trip = new AccountsGroupTable();
        trip.setTitle("旅行");
        // Saved before MainActivity starts, so the group is the shelf item at position 1.
        trip.saveAccountsGroup();
        MainActivity main = start(MainActivity.class, new Intent());
        main.accountsPager.setCurrentItem(1, false);
        settle();
        RecyclerView shelf = (RecyclerView) main.accountsPager.getChildAt(0);
        // The tap is on the item's write button, not on the item, so a page is started rather than
        // the group opened.
        shelf.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.write).performClick();
        // The app's startActivity intents are only recorded, and the test starts each page itself
        // with the next recorded one.
        TemplateActivity templates = start(TemplateActivity.class, nextStarted());
        tapItem(templates.recyclerView, 0);
        EditAccountsActivity editor = start(EditAccountsActivity.class, nextStarted());

        editor.findViewById(R.id.save).performClick();
        settle();
        SaveAccountsDialog dialog = (SaveAccountsDialog) ShadowDialog.getLatestDialog();
        // The dialog preselects the group the page was started from.
        assertEquals(trip.getUUID(), dialog.adapter.selected.getUUID());
        dialog.nameEdit.setText("第一天");
        dialog.findViewById(R.id.btn_right).performClick();
        settle();

        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The group ends up with exactly one page, the new one.
        List<AccountsTable> pages = AccountsTable.queryAccountsWithGroupUUID(trip.getUUID());
        assertEquals(1, pages.size());
        AccountsTable page = pages.get(0);
        assertEquals("第一天", page.getTitle());
        // The document file is named by the page's UUID under accounts_data and must not be empty.
        assertTrue(new File(editor.getExternalFilesDir("accounts_data"), page.getUUID()).length() > 0);
        assertTrue(page.getPreview().length() > 0);
        Intent preview = nextStarted();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview page gets the page as Gson JSON, which is parsed back and matched by UUID.
        assertEquals(page.getUUID(), DataStore.getGson().fromJson(preview.getStringExtra("extra_accounts_data"), AccountsTable.class).getUUID());
        // Saving also closes the editor.
        assertTrue(editor.isFinishing());
    }
}
