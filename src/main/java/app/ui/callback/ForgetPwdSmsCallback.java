package app.ui.callback;

import app.data.DataStore;

import com.dalreno.shouzhang.data.model.AbstractBaseData;
import com.dalreno.shouzhang.data.model.TaskResult;
import com.dalreno.shouzhang.ui.activity.ForgetPwdActivity;
import com.dalreno.shouzhang.utils.timer.CountDownTimerListener;

import e.g_2;
import e.k0;

import java.io.IOException;

/**
 * Handles the send-SMS-code response on the forgot-password screen.
 */
public class ForgetPwdSmsCallback implements g_2 {
  public final ForgetPwdActivity activity;

  public ForgetPwdSmsCallback(ForgetPwdActivity activity) {this.activity = activity;}

  /**
   * Network failures are ignored, so no message is shown and the button state does not change.
   */
  @Override
  public void onFailure(e.f_2 call, IOException e) {
  }

  @Override
  public void onResponse(e.f_2 call, k0 response) {
    String json = response.h.string();
    AbstractBaseData taskResult = (TaskResult) DataStore.gson().fromJson(json,
        TaskResult.class);
    if (taskResult.isSuccessful()) {
      // The countdown is created on the first success and restarted after that, so there is only
      // one timer per activity.
      if (activity.countDownListener == null) {
        activity.countDownListener = new CountDownTimerListener(activity, activity.getLifecycle(),
            new ForgetPwdCountDownListener(activity)
        );
      } else {
        activity.countDownListener.restart();
      }
      activity.smsCodeEdit.requestFocus();
    } else {
      // Error codes from the server are handled by the result object itself.
      taskResult.handleStatusCode();
    }
  }
}
