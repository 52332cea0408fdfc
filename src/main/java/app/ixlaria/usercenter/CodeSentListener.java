/*
 * Handles the reply to a login verify-code request. The loading dialog closes in every case. Only
 * on success does focus move to the SMS field, the send button get disabled and a
 * LoginVerifyCountDownTimer start for the fragment.
 */
package app.ixlaria.usercenter;

import account.callbacks.AppUtils;
import account.callbacks.VerifyCodeResponse;

import app.dialogs.startup.LoadingDialog;

import com.draveto.module.smartapp.style.ixlaria.user.ui.UserCenterLoginFragment;

import java.util.Objects;

public final class CodeSentListener implements AppUtils.VerifyCodeCallback {
    public final LoadingDialog loadingDialog;
    public final UserCenterLoginFragment fragment;

    @Override
    public final void onResult(boolean success, VerifyCodeResponse response) {
        Objects.requireNonNull(fragment);
        loadingDialog.dismiss();
        if (success) {
            fragment.smsCodeInput.requestFocus();
            // Disabled before the timer starts; on failure the button keeps whatever state it had.
            fragment.getSmsButton.setEnabled(false);
            LoginVerifyCountDownTimer loginVerifyCountDownTimer =
                    new LoginVerifyCountDownTimer(fragment, 90000L, 1000L);
            loginVerifyCountDownTimer.start();
        }
    }

    public CodeSentListener(UserCenterLoginFragment fragment, LoadingDialog loadingDialog) {
        this.fragment = fragment;
        this.loadingDialog = loadingDialog;
    }
}
