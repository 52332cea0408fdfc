/*
 * Writes the edit screen's state back to storage. It stamps title, update time and group UUID onto
 * the activity's accounts, saves them, then saves the canvas pages under the accounts UUID and
 * reports the page count. An exception at any step ends the run and is logged, and nothing is
 * rethrown.
 */
package app.ui.callback;

import android.text.TextUtils;

import com.dalreno.shouzhang.data.model.db.AccountsGroupTable;
import com.dalreno.shouzhang.ui.activity.EditAccountsActivity;

import java.util.HashMap;

/**
 * Saves the edited accounts and their canvas pages and logs the page count when it changed.
 */
public final class EditAccountsPersistTask implements Runnable {

    public final EditAccountsActivity activity;
    /**
     * A null title is treated like an empty one, because TextUtils.isEmpty accepts null.
     */
    public final String title;
    /**
     * Its UUID is read without a null check, so a null group lands in the catch block before
     * anything is saved.
     */
    public final AccountsGroupTable group;

    public EditAccountsPersistTask(EditAccountsActivity activity, String title, AccountsGroupTable group) {
        this.activity = activity;
        this.title = title;
        this.group = group;
    }

    @Override
    public final void run() {
        EditAccountsActivity that = activity;
        try {
            // An empty title keeps the existing one.
            if (!TextUtils.isEmpty(title)) {
                that.accounts.setTitle(title);
            }
            // The update time is wall-clock milliseconds taken at save time.
            that.accounts.setUpdateTs(System.currentTimeMillis());
            that.accounts.setGroupUUID(group.getUUID());

            that.accounts.saveAccounts();

            // The canvas is saved under the UUID of the accounts, so the accounts record is saved
            // first.
            that.canvas.save(that.self, that.accounts.getUUID());
            // The analytics event fires only when the page count differs from pendingCode.
            if (that.pendingCode != that.canvas.pageCount) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("page_counts", that.canvas.pageCount);
                that.analytics.onEvent("um_event_page_counts", map);
            }
        } catch (Exception e) {
            // The exception object is not passed along; only EditAccountsActivity.TAG and a fixed
            // message are.
            b.c.a.b.j.g(6, EditAccountsActivity.TAG, "\u52a0\u8f7d\u624b\u5e10\u672c\u6570\u636e\u5931\u8d25");
        }
    }
}
