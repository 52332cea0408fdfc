package app.ui.callback;

import app.accounts.dialog.LoadingDialog;
import app.data.DataStore;

import com.dalreno.shouzhang.data.model.TaskResult;
import com.dalreno.shouzhang.ui.activity.LoginActivity;
import com.dalreno.shouzhang.utils.timer.CountDownTimerListener;

import e.g_2;
import e.k0;

import java.io.IOException;

/**
 * Handles the response of the SMS code request and starts the countdown.
 */
public class LoginSmsCallback implements g_2 {
    public final LoginActivity activity;
    public final LoadingDialog loadingDialog;

    public LoginSmsCallback(LoginActivity activity, LoadingDialog loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onFailure(e.f_2 call, IOException e) {
        loadingDialog.dismiss();
    }

    @Override
    public void onResponse(e.f_2 call, k0 response) {
        // The body is read without a null check.
        String responseText = response.h.string();
        TaskResult smsResult = DataStore.gson().fromJson(responseText, TaskResult.class);
        if (smsResult.isSuccessful()) {
            loadingDialog.dismiss();
            // The countdown listener is created on the first success and restarted on every later
            // one.
            if (activity.countDownListener == null) {
                activity.countDownListener = new CountDownTimerListener(activity, activity.getLifecycle(),
                        new SmsCountdownCallback(activity));
            } else {
                activity.countDownListener.restart();
            }
            // Focus moves to the code field so the received code can be typed straight away.
            activity.smsCodeEdit.requestFocus();
        } else {
            // The error is handled first and the dialog dismissed after. The dialog also closes in
            // onFailure.
            smsResult.handleStatusCode();
            loadingDialog.dismiss();
        }
    }
}
