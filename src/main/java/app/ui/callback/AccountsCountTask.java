/*
 * Runs a count query for one group's UUID and stores the result in an AtomicLong that the code
 * creating the task also holds.
 */
package app.ui.callback;

import com.dalreno.shouzhang.data.model.db.AccountsGroupTable;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Stores the number of accounts in a group.
 */
public final class AccountsCountTask implements Runnable {
    /**
     * Written only by run; the caller keeps its own reference to read the count.
     */
    public final AtomicLong accountsCount;
    public final AccountsGroupTable group;

    public AccountsCountTask(AtomicLong accountsCount, AccountsGroupTable group) {
        this.accountsCount = accountsCount;
        this.group = group;
    }

    @Override
    public final void run() {
        accountsCount.set(AccountsGroupTable.queryAccountsCount(group.getUUID()));
    }
}
