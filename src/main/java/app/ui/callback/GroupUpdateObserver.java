/*
 * Observer for group update results. In activity mode 2 it reports which change was applied: state
 * mode 3 means name, 4 means cover and is also sent to analytics, and 6 means encryption. Each of
 * these posts a plain UpdateAccountsGroupEvent. In every mode it then dismisses the loading
 * dialog, stores the returned group and article count on the activity, and refreshes its UI.
 */
package app.ui.callback;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ToastUtils;
import com.dalreno.shouzhang.data.events.UpdateAccountsGroupEvent;
import com.dalreno.shouzhang.data.model.UpDateGroupState;
import com.dalreno.shouzhang.ui.activity.UpdateAccountsGroupActivity;

import app.media.MediaUtils;
import org.greenrobot.eventbus.EventBus;

public final class GroupUpdateObserver implements Observer<UpDateGroupState> {
  public final UpdateAccountsGroupActivity activity;

  public GroupUpdateObserver(UpdateAccountsGroupActivity activity) {this.activity = activity;}

  @Override
  public final void onChanged(UpDateGroupState it) {
    if (activity.mode == 2) {
      if (it.getMode() == 3) {
        ToastUtils.a("名称已修改");
        EventBus.getDefault().post(new UpdateAccountsGroupEvent());
      }

      if (it.getMode() == 4) {
        ToastUtils.a("封面已修改");
        EventBus.getDefault().post(new UpdateAccountsGroupEvent());
        activity.analytics.onEvent("um_event_change_cover");
      }

      if (it.getMode() == 6) {
        // The message uses the activity's group before it is replaced below with the returned
        // data, so it reflects the type the activity already holds.
        ToastUtils.a(activity.group.getType() == 1 ? "已设为加密" : "已设为不加密");
        EventBus.getDefault().post(new UpdateAccountsGroupEvent());
      }
    }

    // These steps run for every mode, so other modes update state without any message.
    MediaUtils.dismissDialog(activity.loadingDialog);
    activity.group = it.getData();
    activity.articleCount = it.getAccountsCount();
    activity.refreshUi();
  }
}
