/*
 * Adds a selection flag to AccountsInfo; it starts false and changes only through setSelect.
 */
package com.dalreno.shouzhang.data.model;

import com.dalreno.shouzhang.data.model.db.AccountsTable;

public class AccountsInfo2 extends AccountsInfo {

    private boolean isSelect;

    public AccountsInfo2(AccountsTable accountsTable) {
        super(accountsTable);
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
