/*
 * Bundles one AccountsGroupTable with its list of AccountsTable rows so they travel together. The
 * constructor stores both references as given without copying the list. The fields are also
 * public, so either one can be replaced directly or through the setters.
 */
package com.dalreno.shouzhang.data.model;

import com.dalreno.shouzhang.data.model.db.AccountsGroupTable;
import com.dalreno.shouzhang.data.model.db.AccountsTable;

import java.util.List;

public class SyncDataInfo {
    public AccountsGroupTable groupTable;
    public List<AccountsTable> accounts;

    public SyncDataInfo(AccountsGroupTable groupTable, List<AccountsTable> accounts) {
        this.groupTable = groupTable;
        this.accounts = accounts;

    }

    public List<AccountsTable> getAccounts() {
        return accounts;
    }

    public AccountsGroupTable getGroupTable() {
        return groupTable;
    }

    public void setAccounts(List<AccountsTable> accounts) {
        this.accounts = accounts;
    }

    public void setGroupTable(AccountsGroupTable groupTable) {
        this.groupTable = groupTable;
    }
}
