/*
 * Receives category lists from a category loader and saves each list into the accounts-group table
 * given at construction. Remote and local loads are handled the same way, so whichever source
 * answers ends up in the table.
 */
package app.base;

import app.data.DataStore;
import app.remotedata.Category;
import app.remotedata.CategoryLoadThread;

import com.dalreno.shouzhang.data.model.db.AccountsGroupTable;

import java.util.ArrayList;

public class AccountsGroupListener implements CategoryLoadThread.LoadCallback {

    public final AccountsGroupTable table;

    public AccountsGroupListener(AccountsGroupTable table) {
        this.table = table;
    }


    @Override
    public void onRemoteLoaded(ArrayList<Category> list) {
        DataStore.saveAll(list, table);
    }

    @Override
    public void onLocalLoaded(ArrayList<Category> list) {
        DataStore.saveAll(list, table);
    }
}
