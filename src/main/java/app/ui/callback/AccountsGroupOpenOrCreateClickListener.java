/*
 * Routes a tap on the group list by the kind of item tapped. The add-button entry starts the
 * create screen with EXTRA_MODE 1 and a flag that says whether any group of type 1 already exists.
 * A real group is opened through the activity's openGroup, either directly or once the password
 * dialog succeeds. Every value is read from the activity's group adapter at tap time, so the
 * result always reflects the list as it stands.
 */
package app.ui.callback;

import android.content.Intent;
import android.view.View;

import b.f.a.a.a.c_2;
import b.f.a.a.a.d.b_2;

import app.accounts.dialog.GroupPasswordDialog;
import app.media.MediaUtils;

import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.model.db.AccountsGroupTable;
import com.dalreno.shouzhang.ui.activity.AccountsGroupListActivity;
import com.dalreno.shouzhang.ui.activity.UpdateAccountsGroupActivity;

/**
 * Item click handler for the group list. The add-button item opens the create-group screen; any
 * other item opens that group, behind a password prompt when its type is 1.
 */
public final class AccountsGroupOpenOrCreateClickListener implements b_2 {

    /**
     * The list screen. Its adapter supplies the items, and its openGroup does the actual opening.
     */
    public final AccountsGroupListActivity activity;

    public AccountsGroupOpenOrCreateClickListener(AccountsGroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(c_2 adapter, View view, int position) {
        AccountsGroupListActivity that = activity;
        // The position indexes the adapter's b_4 list directly, so it must be in range for that
        // list when the tap arrives.
        AccountsGroupTable group = that.groupAdapter.b_4.get(position);

        if (group.isAddBtn()) {
            Intent intent = new Intent(that, UpdateAccountsGroupActivity.class);
            intent.putExtra("EXTRA_MODE", 1);

            // Tells the create screen whether a password group (type 1) already exists. Null types
            // are skipped here.
            boolean hasPwGroup = false;
            for (AccountsGroupTable g : that.groupAdapter.b_4) {
                Integer type = g.getType();
                if (type != null && type == 1) {
                    hasPwGroup = true;
                    break;
                }
            }
            intent.putExtra("EXTRA_HAS_PW_GROUP", hasPwGroup);

            that.startActivity(intent);
            // The transition is applied right after startActivity, so the create screen slides in
            // from the right.
            that.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        } else {
            // getType() is unboxed here, so a real group with a null type would throw, unlike the
            // null-checked loop above.
            if (group.getType() == 1) {
                // The group opens only from the dialog's callback.
                MediaUtils.showDialog(new GroupPasswordDialog(that, 2, () -> {
                    that.openGroup(group);
                }));
            } else {
                that.openGroup(group);
            }
        }
    }
}
