/*
 * Select-all toggle for one group inside SyncAccountsAdapter: a click either clears the group's
 * selection or selects every item, then redraws the group, updates the select-all color, stores
 * the selection in the owner's groupSelections and reports the combined list to a
 * BackupCountCallback.
 */
package app.accounts.list;

import android.view.View;
import android.widget.TextView;

import app.ui.callback.BackupCountCallback;

import com.dalreno.shouzhang.data.model.db.AccountsTable;

import java.util.ArrayList;

public class SelectAllClickListener extends SyncAccountsAdapter.AccountsItemClickListener {

    public final TextView textView;
    public final SyncAccountsAdapter owner;

    public SelectAllClickListener(SyncAccountsAdapter owner,
                                  SyncAccountsAdapter.GroupAccountsAdapter item,
                                  TextView textView) {
        // The superclass is an inner class of SyncAccountsAdapter, so it must be constructed
        // through an owner instance.
        owner.super(item);
        this.owner = owner;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        // The selection is cleared only when its size equals the item count; with 3 of 5 selected,
        // all 5 are added instead.
        if (adapter.selectedAccounts.size() == adapter.b_4.size()) {
            adapter.selectedAccounts.clear();
        } else {
            adapter.selectedAccounts.addAll(adapter.b_4);
        }

        // The list is redrawn before the color update and before the callback is told about the
        // new selection.
        adapter.notifyDataSetChanged();
        owner.updateSelectAllColor(adapter, textView);

        owner.groupSelections.put(adapter.groupUuid, adapter.selectedAccounts);

        if (owner.selectListener != null) {
            ArrayList<AccountsTable> selectedList = owner.getSelectedAccounts();
            ((BackupCountCallback) owner.selectListener).onBackupListChanged(selectedList);
        }
    }
}
