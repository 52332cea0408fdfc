/*
 * Counts down the wait before another SMS code can be requested on the reset password screen.
 * While it runs, the fragment's getSmsButton is greyed and shows the remaining seconds; when it
 * ends, the button is re-enabled with the get-code label and the theme's colorPrimary.
 */
package app.ixlaria.usercenter;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.widget.TextView;

import com.dalreno.shouzhang.R;
import com.draveto.module.smartapp.style.ixlaria.user.ui.UserCenterResetPasswordFragment;

/**
 * 计时器
 */
public class ResetCodeTimer extends CountDownTimer {

    public final UserCenterResetPasswordFragment fragment;

    public ResetCodeTimer(UserCenterResetPasswordFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // A null context means the fragment has detached, so the timer cancels itself and later
        // ticks stop touching its views.
        if (fragment.getContext() == null) {
            this.cancel();
            return;
        }

        // Integer division drops the fraction: with 59,999 ms left, the button shows 59.
        fragment.getSmsButton.setText(fragment.getString(R.string.smartapp_jdd_style_user_center_register_wait_next_verify_code, millisUntilFinished / 1000));
        fragment.getSmsButton.setTextColor(fragment.getResources().getColor(android.R.color.darker_gray));
    }

    @Override
    public void onFinish() {
        // A detached fragment skips the reset, since onFinish runs only once.
        if (fragment.getContext() == null) {
            return;
        }

        fragment.getSmsButton.setEnabled(true);
        fragment.getSmsButton.setText(R.string.smartapp_jdd_style_user_center_register_edit_get_verify_code);
        TextView smsButton = fragment.getSmsButton;
        Context context = fragment.requireContext();
        // 从主题读取 colorPrimary
        TypedArray array = context.obtainStyledAttributes(new TypedValue().data,
                new int[]{R.attr.colorPrimary});
        // Falls back to 0 when the theme has no colorPrimary. The array is recycled right after
        // reading, as TypedArray objects must be returned once read.
        int color = array.getColor(0, 0);
        array.recycle();
        smsButton.setTextColor(color);
    }
}
