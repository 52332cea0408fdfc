/*
 * Event reporting a change to accounts, optionally carrying the updated AccountsTable or a delete
 * flag; each constructor sets at most one of the two.
 */
package com.dalreno.shouzhang.data.events;

import com.dalreno.shouzhang.data.model.db.AccountsTable;

public class UpdateAccountsEvent {

    private AccountsTable accountsTable;
    private boolean isDelete;

    public UpdateAccountsEvent(AccountsTable accountsTable) {
        this.accountsTable = accountsTable;
    }

    public UpdateAccountsEvent() {
    }

    public UpdateAccountsEvent(boolean isDelete) {
        this.isDelete = isDelete;
    }

    public boolean isDelete() {
        return isDelete;
    }

    /**
     * Returns the carried table, or the caller's own table when none was given.
     */
    public AccountsTable getAfterUpdateAccountsTable(AccountsTable accountsTable) {
        return this.accountsTable == null ? accountsTable : this.accountsTable;
    }

}
