/*
 * Countdown callbacks for the forgot-password SMS button. While ticking, the button is disabled,
 * greyed and shows the seconds left. On finish the timer is stopped and the button is enabled
 * again with color_FF8787 and the get_sms text.
 */
package app.ui.callback;

import app.media.CountDownCallback;

import com.alipay.sdk.app.PayResultActivity;
import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.ui.activity.ForgetPwdActivity;

import java.util.concurrent.TimeUnit;

public class ForgetPwdCountDownListener extends CountDownCallback {

  public final ForgetPwdActivity activity;

  public ForgetPwdCountDownListener(ForgetPwdActivity activity) {this.activity = activity;}

  @Override
  public void onFinish() {
    activity.countDownListener.stop();
    activity.getSmsButton.setEnabled(true);
    activity.getSmsButton.setTextColor(PayResultActivity.b_2.R(R.color.color_FF8787));
    activity.getSmsButton.setText(R.string.get_sms);
  }

  @Override
  public void onTick(Object tick) {
    Long millisUntilFinished = (Long) tick;
    // The enabled check makes the disable and recolour happen once, on the first tick, rather than
    // on every tick.
    if (activity.getSmsButton.isEnabled()) {
      activity.getSmsButton.setEnabled(false);
      activity.getSmsButton.setTextColor(PayResultActivity.b_2.R(R.color.qx_text_grey_color));
    }

    // Seconds are truncated, so 59900 ms shows as 59.
    long sec = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);
    activity.getSmsButton.setText(activity.getString(R.string.resend, sec));
  }
}
