/*
 * OkHttp callback for the password reset request. It parses the body as a TaskResult with the
 * shared Gson. On success it finishes the activity; otherwise it passes the failure to
 * handleStatusCode.
 */
package app.ui.callback;

import app.accounts.dialog.LoadingDialog;
import app.data.DataStore;
import com.dalreno.shouzhang.data.model.TaskResult;
import com.dalreno.shouzhang.ui.activity.ForgetPwdActivity;

import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

/**
 * Handles the response of the password reset request.
 */
public class ForgetPwdCallback implements Callback {
    public final ForgetPwdActivity activity;
    public final LoadingDialog loadingDialog;

    public ForgetPwdCallback(ForgetPwdActivity activity, LoadingDialog loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        // A network failure only closes the loading dialog, and no message is raised here.
        loadingDialog.dismiss();
    }

    @Override
    public void onResponse(okhttp3.Call call, Response response) throws IOException {
        String responseText = response.body().string();
        TaskResult result = DataStore.gson().fromJson(responseText, TaskResult.class);
        if (result.isSuccessful()) {
            activity.finish();
        } else {
            result.handleStatusCode();
        }
        // Dismissed after either branch, so the dialog stays up until the result has been handled.
        loadingDialog.dismiss();
    }
}
