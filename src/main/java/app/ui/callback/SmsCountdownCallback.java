/*
 * Turns countdown ticks into the SMS button's label and state. Each tick disables and greys the
 * button and shows the remaining seconds, and completion restores the button.
 */
package app.ui.callback;

import com.alipay.sdk.app.PayResultActivity;
import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.ui.activity.LoginActivity;

import app.media.ResultCallback;

import java.util.concurrent.TimeUnit;

public class SmsCountdownCallback extends ResultCallback {
    public final LoginActivity activity;

    public SmsCountdownCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public <E> void onValue(E result) {
        // Each tick must deliver a Long holding milliseconds.
        Long millisUntilFinished = (Long) result;
        // The colour and enabled state change only on the first tick after the button was enabled;
        // later ticks update the text only.
        if (activity.getSmsButton.isEnabled()) {
            activity.getSmsButton.setEnabled(false);
            activity.getSmsButton.setTextColor(PayResultActivity.b_2.R(R.color.qx_text_grey_color));
        }
        // toSeconds truncates, so 59999 ms shows as 59.
        long secondsUntilFinished = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);
        activity.getSmsButton.setText(
                activity.getString(R.string.resend, secondsUntilFinished)
        );
    }

    @Override
    public void onComplete() {
        // The activity's countdown is stopped before the button is re-enabled and relabelled.
        activity.countDownListener.stop();
        activity.getSmsButton.setEnabled(true);
        activity.getSmsButton.setTextColor(PayResultActivity.b_2.R(R.color.color_FF8787));
        activity.getSmsButton.setText(R.string.get_sms);
    }
}
