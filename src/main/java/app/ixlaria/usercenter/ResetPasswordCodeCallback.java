/*
 * Reacts to the request for a password-reset SMS code. It closes the loading dialog, and on
 * success it focuses the code field, disables getSmsButton and starts a ResetCodeTimer.
 */
package app.ixlaria.usercenter;

import account.callbacks.AppUtils;
import account.callbacks.VerifyCodeResponse;
import app.dialogs.startup.LoadingDialog;

import com.draveto.module.smartapp.style.ixlaria.user.ui.UserCenterResetPasswordFragment;

public final class ResetPasswordCodeCallback implements AppUtils.VerifyCodeCallback {

    public final UserCenterResetPasswordFragment fragment;
    public final LoadingDialog dialog;

    public ResetPasswordCodeCallback(UserCenterResetPasswordFragment fragment, LoadingDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onResult(boolean success, VerifyCodeResponse msg) {
        dialog.dismiss();
        if (success) {
            fragment.smsCodeInput.requestFocus();
            fragment.getSmsButton.setEnabled(false);
            // 90000 ms with a 1000 ms interval gives a 90-second wait with one tick each second.
            new ResetCodeTimer(fragment, 90000L, 1000L).start();
        }
    }
}
