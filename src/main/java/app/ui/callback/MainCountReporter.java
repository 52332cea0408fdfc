/*
 * Loads the account groups and the account count into the main activity, and reports the count to
 * analytics at most once per calendar day. The last report time is kept in preferences and
 * compared by its formatted date, not by elapsed hours.
 */
package app.ui.callback;

import com.dalreno.shouzhang.data.model.db.AccountsGroupTable;
import com.dalreno.shouzhang.data.model.db.AccountsTable;
import com.dalreno.shouzhang.ui.activity.MainActivity;

import app.data.DataStore;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class MainCountReporter implements Runnable {

    public final MainActivity activity;

    public MainCountReporter(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        long queryAccountsCount;
        activity.accountsGroups = AccountsGroupTable.queryAllGroup(true);
        // The count is stored in the activity's lastActionTime field, and a count of zero skips
        // reporting.
        activity.lastActionTime = queryAccountsCount = AccountsTable.queryAccountsCount();
        if (queryAccountsCount != 0) {
            long accountsCountRepTo = DataStore.getInstance().preferences.getLong("KEY_LAST_REPORT_ACCOUNTS_COUNT_TS", 0L);
            long now = System.currentTimeMillis();
            String dateTo = DataStore.formatTime(accountsCountRepTo, "yyyy-MM-dd");
            String today = DataStore.formatTime(now, "yyyy-MM-dd");
            // Dates are compared as yyyy-MM-dd strings. A report late one evening and a check
            // early the next morning therefore count as different days, so the second one reports
            // again.
            if (!dateTo.equals(today)) {
                Map<String, Object> map = new HashMap<>();
                map.put("count", String.valueOf(activity.lastActionTime));
                activity.analytics.onEvent("um_event_accounts_count", map);
                DataStore.putLong("KEY_LAST_REPORT_ACCOUNTS_COUNT_TS", System.currentTimeMillis());
            }
        }
    }
}
