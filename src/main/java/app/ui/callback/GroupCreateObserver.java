/*
 * Observer for the result of creating an accounts group. It dismisses the loading dialog and posts
 * an UpdateAccountsGroupEvent with 1 on the default EventBus. It then calls ToastUtils.a with a
 * creation message and finishes the activity.
 */
package app.ui.callback;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ToastUtils;
import com.dalreno.shouzhang.data.events.UpdateAccountsGroupEvent;
import com.dalreno.shouzhang.data.model.db.AccountsGroupTable;
import com.dalreno.shouzhang.ui.activity.UpdateAccountsGroupActivity;

import app.media.MediaUtils;
import org.greenrobot.eventbus.EventBus;

public final class GroupCreateObserver implements Observer<AccountsGroupTable> {
  public final UpdateAccountsGroupActivity activity;

  public GroupCreateObserver(UpdateAccountsGroupActivity activity) {this.activity = activity;}

  @Override
  public final void onChanged(AccountsGroupTable it) {
    MediaUtils.dismissDialog(activity.loadingDialog);
    EventBus.getDefault().post(new UpdateAccountsGroupEvent(1));
    ToastUtils.a("新建成功");
    activity.finish();
  }
}
