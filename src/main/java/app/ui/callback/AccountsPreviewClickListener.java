/*
 * Opens the preview screen for the tapped accounts entry. The entry's table model travels to that
 * screen as a JSON intent extra, written by the shared Gson instance.
 */
package app.ui.callback;

import android.content.Intent;
import android.view.View;

import b.f.a.a.a.d.b_2;

import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.model.db.AccountsTable;
import com.dalreno.shouzhang.ui.activity.AccountsListActivity;
import com.dalreno.shouzhang.ui.activity.PreviewActivity;

import app.data.DataStore;

/**
 * 点击一项手帐, 打开预览.
 */
public final class AccountsPreviewClickListener implements b_2 {

    public final AccountsListActivity activity;

    public AccountsPreviewClickListener(AccountsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(b.f.a.a.a.c_2 adapter, View view, int position) {
        // The table is passed to the next screen as JSON, so PreviewActivity must parse the same
        // model that DataStore serializes.
        AccountsTable table = activity.accounts.get(position).getAccountsTable();
        // The intent is built from activity.self and names PreviewActivity explicitly.
        Intent intent = new Intent(activity.self, PreviewActivity.class);
        intent.putExtra("extra_accounts_data", DataStore.getGson().toJson(table));
        activity.startActivity(intent);
        // This is the same slide-in transition the group list uses, and it is applied after
        // startActivity.
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
