/*
 * Drives the resend-code button on the register screen during a countdown: each tick disables and
 * greys the button and shows the seconds left, and finishing stops the activity's countdown
 * listener and restores the button's state, color and label.
 */
package app.ui.callback;

import app.media.CountDownCallback;

import com.alipay.sdk.app.PayResultActivity;
import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.ui.activity.RegisterActivity;

import java.util.concurrent.TimeUnit;

public class RegisterCountdownCallback extends CountDownCallback {

    public final RegisterActivity activity;

    public RegisterCountdownCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.countDownListener.stop();
        activity.getSmsButton.setEnabled(true);
        activity.getSmsButton.setTextColor(PayResultActivity.b_2.R(R.color.color_FF8787));
        activity.getSmsButton.setText(R.string.get_sms);
    }

    @Override
    public void onTick(Object millisUntilFinished) {
        Long time = (Long) millisUntilFinished;

        // The enabled check means the disable and recolor happen on the first tick only.
        if (activity.getSmsButton.isEnabled()) {
            activity.getSmsButton.setEnabled(false);
            activity.getSmsButton.setTextColor(PayResultActivity.b_2.R(R.color.qx_text_grey_color));
        }

        // toSeconds truncates, so 59,900 ms left shows 59.
        long seconds  = TimeUnit.MILLISECONDS.toSeconds(time);
        activity.getSmsButton.setText(activity.getString(R.string.resend, seconds));
    }
}
