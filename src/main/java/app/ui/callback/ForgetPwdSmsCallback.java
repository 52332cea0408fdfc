/*
 * okhttp callback for the forgot-password SMS request. It parses the response body as a
 * TaskResult. On success it starts the resend countdown, creating a CountDownTimerListener the
 * first time and restarting it afterwards, then moves focus to the code field. On failure it
 * passes the result to handleStatusCode.
 */
package app.ui.callback;

import app.data.DataStore;

import com.dalreno.shouzhang.data.model.AbstractBaseData;
import com.dalreno.shouzhang.data.model.TaskResult;
import com.dalreno.shouzhang.ui.activity.ForgetPwdActivity;
import com.dalreno.shouzhang.utils.timer.CountDownTimerListener;

import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

public class ForgetPwdSmsCallback implements Callback {
  public final ForgetPwdActivity activity;

  public ForgetPwdSmsCallback(ForgetPwdActivity activity) {this.activity = activity;}

  @Override
  public void onFailure(okhttp3.Call call, IOException e) {
  }

  @Override
  public void onResponse(okhttp3.Call call, Response response) throws IOException {
    // An okhttp body can be read only once, so it is taken as a string here before parsing.
    String json = response.body().string();
    AbstractBaseData taskResult = (TaskResult) DataStore.gson().fromJson(json,
        TaskResult.class);
    if (taskResult.isSuccessful()) {
      // Reusing the stored listener keeps a single countdown per activity, tied to its lifecycle,
      // across repeated requests.
      if (activity.countDownListener == null) {
        activity.countDownListener = new CountDownTimerListener(activity, activity.getLifecycle(),
            new ForgetPwdCountDownListener(activity)
        );
      } else {
        activity.countDownListener.restart();
      }
      activity.smsCodeEdit.requestFocus();
    } else {
      taskResult.handleStatusCode();
    }
  }
}
