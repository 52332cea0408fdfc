/*
 * Handles clicks on child views inside items of the accounts group list. Only a click on the group
 * title does anything. The group is looked up by position from the activity's groupAdapter. Groups
 * whose type is 1 open only through the GroupPasswordDialog callback, and all other types open at
 * once.
 */
package app.ui.callback;

import android.view.View;

import app.accounts.dialog.GroupPasswordDialog;
import app.media.MediaUtils;

import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.model.db.AccountsGroupTable;
import com.dalreno.shouzhang.ui.activity.AccountsGroupListActivity;

public final class AccountsGroupItemClickListener implements b.f.a.a.a.d.a_2 {

  public final AccountsGroupListActivity activity;

  public AccountsGroupItemClickListener(AccountsGroupListActivity activity) {this.activity = activity;}

  @Override
  public final void a(b.f.a.a.a.c_2 adapter, View view, int position) {
    AccountsGroupListActivity activity = this.activity;

    int id = view.getId();
    AccountsGroupTable group = activity.groupAdapter.b_4.get(position);

    // Clicks on any other child view of the item are ignored.
    if (id == R.id.group_title) {
      if (group.getType() == 1) {
        // Encrypted groups ask for the password before opening
        GroupPasswordDialog dialog = new GroupPasswordDialog(activity, 2,
            () -> activity.openGroup(group)
        );
        MediaUtils.showDialog(dialog);
      } else {
        activity.openGroup(group);
      }
    }
  }
}
