package app.ixlaria.usercenter;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.widget.TextView;

import com.dalreno.shouzhang.R;
import com.draveto.module.smartapp.style.ixlaria.user.ui.UserCenterRegisterFragment;

/**
 * The same logic exists in LoginVerifyCountDownTimer, so a change here must be made there as well.
 */
public class RegisterVerifyCountDownTimer extends CountDownTimer {

    public final UserCenterRegisterFragment fragment;

    /**
     * Counts down until a new verification code may be requested, showing the remaining
     * seconds on the fragment's button.
     *
     * @param fragment            The fragment whose button is updated.
     * @param millisInFuture      The number of millis in the future from the call to {@link #start()}
     *                            until the countdown is done and {@link #onFinish()} is called.
     * @param countDownInterval   The interval along the way to receive {@link #onTick(long)} callbacks.
     */
    public RegisterVerifyCountDownTimer(UserCenterRegisterFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        // Returns early if the fragment has been detached, because requireContext would throw.
        if (fragment.getContext() == null) {
            return;
        }
        fragment.getSmsButton.setEnabled(true);
        fragment.getSmsButton.setText(R.string.smartapp_jdd_style_user_center_register_edit_get_verify_code);
        TextView button = fragment.getSmsButton;
        Context context = fragment.requireContext();
        TypedArray array = context.obtainStyledAttributes(new TypedValue().data,
                new int[]{R.attr.colorPrimary});
        // Falls back to 0, which is transparent, if the theme does not define colorPrimary.
        int color = array.getColor(0, 0);
        array.recycle();
        button.setTextColor(color);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Stops the countdown once the fragment has no context, so its views are never updated.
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
