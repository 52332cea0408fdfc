/*
 * A Runnable that starts EditAccountsActivity in mode 0, passing a newly constructed AccountsTable
 * serialized with DataStore's Gson as the page data, with a slide-in-from-right transition.
 */
package app.media;

import android.content.Intent;

import app.base.BaseActivity;
import app.data.DataStore;

import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.model.db.AccountsTable;
import com.dalreno.shouzhang.ui.activity.EditAccountsActivity;

/**
 * Opens the editor on a new blank page (mode 0).
 */
public final class ActivityTask implements Runnable {
    public final BaseActivity activity;

    public ActivityTask(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, EditAccountsActivity.class);
        intent.putExtra("extra_mode", 0);
        intent.putExtra("extra_accounts_data", DataStore.getGson().toJson(new AccountsTable()));
        activity.startActivity(intent);
        // This must follow startActivity so that the transition applies to the launch just made.
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
