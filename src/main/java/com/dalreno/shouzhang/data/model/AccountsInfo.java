/*
 * Wraps one AccountsTable so it can be passed around and swapped through the setter; AccountsInfo2
 * extends it with a selection flag.
 */
package com.dalreno.shouzhang.data.model;

import com.dalreno.shouzhang.data.model.db.AccountsTable;

public class AccountsInfo {

    private AccountsTable accountsTable;

    public AccountsInfo(AccountsTable accountsTable) {
        this.accountsTable = accountsTable;
    }

    public AccountsTable getAccountsTable() {
        return accountsTable;
    }

    public void setAccountsTable(AccountsTable accountsTable) {
        this.accountsTable = accountsTable;
    }
}
