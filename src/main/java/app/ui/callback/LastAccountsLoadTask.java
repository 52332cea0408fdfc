/*
 * Loads the accounts returned by queryAccountsLast into the demo activity's page manager, using
 * its UUID.
 */
package app.ui.callback;

import android.util.Log;

import com.dalreno.shouzhang.data.model.db.AccountsTable;
import com.dalreno.shouzhang.ui.activity.DemoActivity;

public final class LastAccountsLoadTask implements Runnable {

    public final DemoActivity activity;

    public LastAccountsLoadTask(DemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            AccountsTable table = AccountsTable.queryAccountsLast();
            activity.pageManager.load(activity.getApplicationContext(), table.getUUID());
        } catch (Exception e) {
            // Any exception, including one from a null result, is logged and swallowed, and "read
            // done" is logged either way.
            Log.d("test", "read failed", e);
        }
        Log.d("test", "read done");
    }
}
