/*
 * OkHttp callback for the SMS code request, with the body parsed as a TaskResult. On success it
 * starts or restarts the countdown and moves focus to the code field; otherwise handleStatusCode
 * runs. The failure, success and error branches each dismiss the loading dialog.
 */
package app.ui.callback;

import app.accounts.dialog.LoadingDialog;
import app.data.DataStore;

import com.dalreno.shouzhang.data.model.TaskResult;
import com.dalreno.shouzhang.ui.activity.LoginActivity;
import com.dalreno.shouzhang.utils.timer.CountDownTimerListener;

import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

/**
 * Handles the response of the SMS code request and starts the countdown.
 */
public class LoginSmsCallback implements Callback {
    public final LoginActivity activity;
    public final LoadingDialog loadingDialog;

    public LoginSmsCallback(LoginActivity activity, LoadingDialog loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        loadingDialog.dismiss();
    }

    @Override
    public void onResponse(okhttp3.Call call, Response response) throws IOException {
        String responseText = response.body().string();
        TaskResult smsResult = DataStore.gson().fromJson(responseText, TaskResult.class);
        if (smsResult.isSuccessful()) {
            loadingDialog.dismiss();
            // The countdown listener is created on the first successful request and bound to the
            // activity's lifecycle. Later requests restart that same listener instead of creating
            // another.
            if (activity.countDownListener == null) {
                activity.countDownListener = new CountDownTimerListener(activity, activity.getLifecycle(),
                        new SmsCountdownCallback(activity));
            } else {
                activity.countDownListener.restart();
            }
            // Moves focus to the code field so the user can type in the code that was sent.
            activity.smsCodeEdit.requestFocus();
        } else {
            smsResult.handleStatusCode();
            loadingDialog.dismiss();
        }
    }
}
