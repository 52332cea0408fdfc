/*
 * Runnable that asks AccountsGroupTable how many accounts belong to one group, looked up by the
 * group's UUID, and stores that number in an AtomicLong shared with a later reader such as
 * CountTextTask.
 */
package app.accounts.list;

import com.dalreno.shouzhang.data.model.db.AccountsGroupTable;

import java.util.concurrent.atomic.AtomicLong;

public final class AccountsCountTask implements Runnable {

    public final AtomicLong count;
    public final AccountsGroupTable group;

    public AccountsCountTask(AtomicLong count, AccountsGroupTable group) {
        this.count = count;
        this.group = group;
    }

    @Override
    public final void run() {
        count.set(AccountsGroupTable.queryAccountsCount(group.getUUID()));
    }
}
