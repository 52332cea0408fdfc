/*
 * Maps a clicked position in the main screen's accounts adapter to a group and branches on it. The
 * add-button entry opens the group editor in mode 1 and passes whether any listed group has type
 * 1. A type-1 group shows GroupPasswordDialog first, and other groups open directly.
 */
package app.ui.callback;

import android.content.Intent;
import android.view.View;

import app.accounts.dialog.GroupPasswordDialog;
import app.media.MediaUtils;

import b.f.a.a.a.d.b_2;

import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.model.db.AccountsGroupTable;
import com.dalreno.shouzhang.ui.activity.MainActivity;
import com.dalreno.shouzhang.ui.activity.UpdateAccountsGroupActivity;

/**
 * Opens a group, or the group editor when the add button is clicked.
 */
public final class AccountsGroupClickListener implements b_2 {
    public final MainActivity activity;

    public AccountsGroupClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(b.f.a.a.a.c_2 adapter, View view, int position) {
        MainActivity activity = this.activity;
        // The position indexes the adapter's b_4 directly, so it must match that list's order.
        AccountsGroupTable group = activity.accountsAdapter.b_4.get(position);
        if (group.isAddBtn()) {
            Intent intent = new Intent(activity, UpdateAccountsGroupActivity.class);
            intent.putExtra("EXTRA_MODE", 1);
            // Becomes true as soon as any entry in b_4 has type 1. Entries with a null type are
            // skipped, so the editor learns whether a type-1 group already exists.
            boolean hasPwGroup = false;
            for (AccountsGroupTable item : activity.accountsAdapter.b_4) {
                Integer type = item.getType();
                if (type != null && type == 1) {
                    hasPwGroup = true;
                    break;
                }
            }
            intent.putExtra("EXTRA_HAS_PW_GROUP", hasPwGroup);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        } else {
            // Password protected groups ask for the password first
            if (group.getType() == 1) {
                // Opening is placed in the dialog's callback, so nothing opens until the dialog
                // invokes it.
                GroupPasswordDialog dialog = new GroupPasswordDialog(activity, 2, () -> activity.openGroupAccounts(group));
                MediaUtils.showDialog(dialog);
            } else {
                activity.openGroupAccounts(group);
            }
        }
    }
}
