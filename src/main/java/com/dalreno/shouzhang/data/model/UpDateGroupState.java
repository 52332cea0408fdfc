/*
 * Carries a group update event: a mode code for what changed, the group's account count, and the
 * group row itself.
 */
package com.dalreno.shouzhang.data.model;

import com.dalreno.shouzhang.data.model.db.AccountsGroupTable;

public class UpDateGroupState {

    /**
     * The mode codes MODE_UPDATE_TITLE through MODE_ENCRYPT run from 3 to 6. The constructor and
     * setMode accept any int without checking it against these values.
     */
    public static final int MODE_UPDATE_TITLE = 3;
    public static final int MODE_UPDATE_COVER = 4;
    public static final int MODE_INIT = 5;
    public static final int MODE_ENCRYPT = 6;

    private int mode;
    private long accountsCount;
    private AccountsGroupTable data;

    public UpDateGroupState(int mode, long accountsCount, AccountsGroupTable data) {
        this.mode = mode;
        this.accountsCount = accountsCount;
        this.data = data;
    }

    public long getAccountsCount() {
        return accountsCount;
    }

    public AccountsGroupTable getData() {
        return data;
    }

    public int getMode() {
        return mode;
    }

    public void setAccountsCount(long accountsCount) {
        this.accountsCount = accountsCount;
    }

    public void setData(AccountsGroupTable data) {
        this.data = data;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

}
