/*
 * Handles the reply to the code request on the registration screen. A successful TaskResult starts
 * the countdown and then focuses the SMS code field. Any other result is passed to its status code
 * handler. The loading dialog is dismissed on every path.
 */
package app.ui.callback;

import app.data.DataStore;

import com.dalreno.shouzhang.data.model.TaskResult;
import com.dalreno.shouzhang.ui.activity.RegisterActivity;
import com.dalreno.shouzhang.utils.timer.CountDownTimerListener;

import app.accounts.dialog.LoadingDialog;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

public class RegisterCodeCallback implements Callback {
    public final RegisterActivity activity;
    public final LoadingDialog dialog;

    public RegisterCodeCallback(RegisterActivity registerActivity, LoadingDialog loadingDialog) {
        this.activity = registerActivity;
        this.dialog = loadingDialog;
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        // A network failure only closes the loading dialog; no countdown starts.
        this.dialog.dismiss();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        TaskResult taskResult = DataStore.getGson().fromJson(response.body().string(), TaskResult.class);
        if (taskResult.isSuccessful()) {
            this.dialog.dismiss();
            CountDownTimerListener countDownTimerListener = this.activity.countDownListener;
            // The first success creates a CountDownTimerListener tied to the activity's lifecycle.
            // Later successes restart the same listener instead of building a second one.
            if (countDownTimerListener == null) {
                this.activity.countDownListener = new CountDownTimerListener(this.activity, this.activity.getLifecycle(), new RegisterCountdownCallback(this.activity));
            } else {
                countDownTimerListener.restart();
            }
            this.activity.smsCodeEdit.requestFocus();
            return;
        }
        // Failure handling is left to TaskResult.handleStatusCode, which runs before the dialog is
        // dismissed.
        taskResult.handleStatusCode();
        this.dialog.dismiss();
    }
}
