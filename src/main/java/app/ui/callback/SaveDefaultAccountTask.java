/*
 * Creates a new untitled account in the group currently stored in preferences. It then saves the
 * editor's page document under that account's UUID.
 */
package app.ui.callback;

import android.util.Log;

import app.data.DataStore;

import com.dalreno.shouzhang.data.model.db.AccountsTable;
import com.dalreno.shouzhang.ui.activity.DemoActivity;

public final class SaveDefaultAccountTask implements Runnable {

    public final DemoActivity activity;

    public SaveDefaultAccountTask(DemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            AccountsTable accounts = new AccountsTable();
            accounts.setTitle("无题");
            // If no current group UUID is stored, the account is saved with a null group.
            accounts.setGroupUUID(DataStore.prefs().preferences.getString("KEY_CURRENT_ACCOUNTS_GROUP_UUID", null));
            accounts.saveAccounts();

            // saveAccounts runs first so that getUUID returns the identifier the pages are written
            // under.
            activity.pageManager.save(activity.getApplicationContext(), accounts.getUUID());
        } catch (Exception e) {
            Log.d("test", "save failed", e);
        }
        // This line is reached after both success and a caught exception, so it does not prove the
        // save worked.
        Log.d("test", "save done");
    }
}
