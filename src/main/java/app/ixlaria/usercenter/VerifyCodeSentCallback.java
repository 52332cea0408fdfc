/*
 * Handles the result of a verification code request. The loading dialog is dismissed in every
 * case. On success, focus moves to the SMS code input, the send button is disabled and a countdown
 * timer starts. A failed request leaves the button enabled, so another code can be requested at
 * once.
 */
package app.ixlaria.usercenter;

import app.dialogs.startup.LoadingDialog;
import account.callbacks.AppUtils;
import account.callbacks.VerifyCodeResponse;

import com.draveto.module.smartapp.style.ixlaria.user.ui.UserCenterRegisterFragment;

public final class VerifyCodeSentCallback implements AppUtils.VerifyCodeCallback {

    public final UserCenterRegisterFragment fragment;
    public final LoadingDialog loadingDialog;

    public VerifyCodeSentCallback(UserCenterRegisterFragment fragment, LoadingDialog loadingDialog) {
        this.fragment = fragment;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onResult(boolean success, VerifyCodeResponse response) {
        loadingDialog.dismiss();
        if (success) {
            fragment.smsCodeInput.requestFocus();
            fragment.getSmsButton.setEnabled(false);
            // Keep the send button disabled for 90 seconds, ticking every second
            new RegisterVerifyCountDownTimer(fragment, 90000L, 1000L).start();
        }
    }
}
