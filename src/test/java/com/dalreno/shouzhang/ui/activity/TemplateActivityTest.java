/*
 * Drives TemplateActivity the way a user would and checks where each template leads. Row 0, the
 * blank template, goes straight to EditAccountsActivity in mode 0. Row 2, a paid template, goes
 * through the pay-or-reward dialog's reward button to the editor in mode 3, with the template's
 * page passed as JSON. Its data file and image are then checked on disk under the app's external
 * files folder.
 */
package com.dalreno.shouzhang.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import app.data.DataStore;

import com.dalreno.shouzhang.AppRun;
import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.model.db.AccountsTable;

/** The templates a new page starts from (the shelf's write button). */
public class TemplateActivityTest extends AppRun {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aVipTemplateIsDownloadedAfterTheRewardAdImportedAndOpenedInTheEditor() throws Exception {
        startApp();
        TemplateActivity templates = start(TemplateActivity.class, new Intent(app, TemplateActivity.class));
        RecyclerView list = templates.findViewById(R.id.recycler_view);
        assertEquals("空白模板", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
        assertEquals("蓝色手帐", ((TextView) list.getChildAt(2).findViewById(R.id.name)).getText().toString());

        tapItem(list, 2);
        settle();
        // The dialog is looked up by the tag "payOrRewardDialog". If tapping row 2 did not show
        // it, gate is null and the next line throws instead of failing an assertion.
        DialogFragment gate = (DialogFragment) templates.getSupportFragmentManager().findFragmentByTag("payOrRewardDialog");
        gate.requireView().findViewById(R.id.btn_reward).performClick();
        settle();

        Intent editor = nextStarted();
        assertEquals(EditAccountsActivity.class.getName(), editor.getComponent().getClassName());
        // Mode 3 is what the editor gets for a template page, against 0 for the blank template in
        // the other test.
        assertEquals(3, editor.getIntExtra("extra_mode", -1));
        AccountsTable page = DataStore.getGson().fromJson(editor.getStringExtra("extra_accounts_data"), AccountsTable.class);
        assertEquals("tpl0000000000000000000002", page.getUUID());
        assertEquals("蓝色手帐", page.getTitle());
        // the page's data is in place, its image path made this device's
        String data = new String(Files.readAllBytes(new File(app.getExternalFilesDir("accounts_data"), page.getUUID()).toPath()), "UTF-8");
        String image = app.getExternalFilesDir(null).getPath() + "/accounts_img/C1A5E74080242A52445FFD5F5CF86EF2";
        // The check expects every slash in the stored text to be written as \/. For an image path
        // /x/accounts_img/ID, "file:" plus "///x/accounts_img/ID" with each slash replaced gives
        // file:\/\/\/x\/accounts_img\/ID. The message argument prints the whole data if the check
        // fails.
        assertTrue(data, data.contains("file:" + ("//" + image).replace("/", "\\/")));
        assertTrue(new File(image).isFile());
    }

    @Test
    public void theBlankTemplateOpensTheEditorOnANewPage() {
        TemplateActivity templates = start(TemplateActivity.class, new Intent(app, TemplateActivity.class));
        tapItem(templates.findViewById(R.id.recycler_view), 0);
        settle();
        Intent editor = nextStarted();
        assertEquals(EditAccountsActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(0, editor.getIntExtra("extra_mode", -1));
    }
}
