/*
 * Item-click callback for one group's adapter inside SyncAccountsAdapter: on each click it
 * refreshes that group's select-all text color, records the group's selected accounts in the
 * owner's groupSelections map under the group UUID, and, when a selection listener is set, passes
 * it the owner's combined selected list.
 */
package app.accounts.list;

import android.view.View;
import android.widget.TextView;

import app.ui.callback.BackupCountCallback;

import com.dalreno.shouzhang.data.model.db.AccountsTable;

import java.util.ArrayList;

public final class ItemSelectListener implements b.f.a.a.a.d.b_2 {

    public final SyncAccountsAdapter owner;
    public final SyncAccountsAdapter.GroupAccountsAdapter item;
    public final TextView textView;

    public ItemSelectListener(SyncAccountsAdapter owner, SyncAccountsAdapter.GroupAccountsAdapter item, TextView textView) {
        this.owner = owner;
        this.item = item;
        this.textView = textView;
    }

    @Override
    public final void a(b.f.a.a.a.c_2 adapter, View view, int position) {
        owner.updateSelectAllColor(item, textView);

        owner.groupSelections.put(item.groupUuid, item.selectedAccounts);

        // The listener is cast to BackupCountCallback, so it must implement that interface or this
        // call throws ClassCastException.
        if (owner.selectListener != null) {
            ArrayList<AccountsTable> selectedList = owner.getSelectedAccounts();
            ((BackupCountCallback) owner.selectListener).onBackupListChanged(selectedList);
        }
    }
}
