/*
 * Item-child click handler for the main activity's group adapter. It reads the group at the
 * clicked position and, for the group title view only, opens it. A group whose type is 1 needs a
 * password check first.
 */
package app.ui.callback;

import android.view.View;

import app.accounts.dialog.GroupPasswordDialog;
import app.media.MediaUtils;
import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.model.db.AccountsGroupTable;
import com.dalreno.shouzhang.ui.activity.MainActivity;

public final class GroupTitleClickListener implements b.f.a.a.a.d.a_2 {

    public final MainActivity activity;

    public GroupTitleClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(b.f.a.a.a.c_2 adapter, View view, int position) {
        int id = view.getId();
        // The lookup runs before the id check, so every child click reads b_4 at this position.
        AccountsGroupTable table = activity.accountsAdapter.b_4.get(position);
        if (id == R.id.group_title) {
            // 加密的账本组需先验证密码
            if (table.getType().intValue() == 1) {
                // openGroup runs only from the dialog's lambda, so a failed check never opens the
                // group.
                MediaUtils.showDialog(new GroupPasswordDialog(activity, 2, () -> activity.openGroup(table)));
            } else {
                activity.openGroup(table);
            }
        }
    }
}
