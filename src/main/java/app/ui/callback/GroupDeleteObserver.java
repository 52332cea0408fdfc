/*
 * Observer for the result of deleting an accounts group. It dismisses the loading dialog, posts an
 * UpdateAccountsGroupEvent with 2 on the default EventBus, calls ToastUtils.a with a deletion
 * message and finishes the activity.
 */
package app.ui.callback;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ToastUtils;
import com.dalreno.shouzhang.data.events.UpdateAccountsGroupEvent;
import com.dalreno.shouzhang.data.model.db.AccountsGroupTable;
import com.dalreno.shouzhang.ui.activity.UpdateAccountsGroupActivity;

import app.media.MediaUtils;
import org.greenrobot.eventbus.EventBus;

public final class GroupDeleteObserver implements Observer<AccountsGroupTable> {
  public final UpdateAccountsGroupActivity activity;

  public GroupDeleteObserver(UpdateAccountsGroupActivity activity) {this.activity = activity;}

  @Override
  public final void onChanged(AccountsGroupTable deleteGroup) {
    MediaUtils.dismissDialog(activity.loadingDialog);
    EventBus.getDefault().post(new UpdateAccountsGroupEvent(2));
    ToastUtils.a("删除成功");
    activity.finish();
  }
}
