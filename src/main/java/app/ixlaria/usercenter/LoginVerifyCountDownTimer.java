package app.ixlaria.usercenter;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.widget.TextView;

import com.dalreno.shouzhang.R;
import com.draveto.module.smartapp.style.ixlaria.user.ui.UserCenterLoginFragment;

/**
 * The same logic exists in RegisterVerifyCountDownTimer, so a change here must be made there as
 * well.
 */
public class LoginVerifyCountDownTimer extends CountDownTimer {

    public final UserCenterLoginFragment fragment;

    /**
     * Counts down until a new verification code may be requested, showing the remaining
     * seconds on the fragment's button.
     *
     * @param fragment            The fragment whose button is updated.
     * @param millisInFuture      The number of millis in the future from the call to {@link #start()}
     *                            until the countdown is done and {@link #onFinish()} is called.
     * @param countDownInterval   The interval along the way to receive {@link #onTick(long)} callbacks.
     */
    public LoginVerifyCountDownTimer(UserCenterLoginFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        // The timer can outlive the fragment, and once it is detached, touching its views or
        // resources would throw.
        if (fragment.getContext() == null) {
            return;
        }
        fragment.getSmsButton.setEnabled(true);
        fragment.getSmsButton.setText(R.string.smartapp_jdd_style_user_center_register_edit_get_verify_code);
        TextView button = fragment.getSmsButton;
        Context context = fragment.requireContext();
        // Reads colorPrimary from the theme to restore the button's normal text color.
        TypedArray array = context.obtainStyledAttributes(new TypedValue().data,
                new int[]{R.attr.colorPrimary});
        int color = array.getColor(0, 0);
        array.recycle();
        button.setTextColor(color);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Cancelling here stops further ticks after detach; onFinish checks again in case it still
        // fires.
        if (fragment.getContext() == null) {
            cancel();
            return;
        }
        fragment.getSmsButton.setText(fragment.getString(
                R.string.smartapp_jdd_style_user_center_register_wait_next_verify_code,
                millisUntilFinished / 1000));
        fragment.getSmsButton.setTextColor(fragment.getResources().getColor(android.R.color.darker_gray));
    }
}
