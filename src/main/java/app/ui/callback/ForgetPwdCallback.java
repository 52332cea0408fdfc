package app.ui.callback;

import app.accounts.dialog.LoadingDialog;
import app.data.DataStore;
import com.dalreno.shouzhang.data.model.TaskResult;
import com.dalreno.shouzhang.ui.activity.ForgetPwdActivity;

import e.g_2;
import e.k0;

import java.io.IOException;

/**
 * Handles the response of the password reset request.
 */
public class ForgetPwdCallback implements g_2 {
    public final ForgetPwdActivity activity;
    public final LoadingDialog loadingDialog;

    public ForgetPwdCallback(ForgetPwdActivity activity, LoadingDialog loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onFailure(e.f_2 call, IOException e) {
        loadingDialog.dismiss();
    }

    @Override
    public void onResponse(e.f_2 call, k0 response) {
        // Only a non-null body is handled here; unlike the other callbacks, the body is not
        // checked before reading it.
        String responseText = response.h.string();
        TaskResult result = DataStore.gson().fromJson(responseText, TaskResult.class);
        // The screen closes only on success. On failure the status handling reports the error and
        // the user stays on the form.
        if (result.isSuccessful()) {
            activity.finish();
        } else {
            result.handleStatusCode();
        }
        // The dialog is dismissed on both paths, and also in onFailure, so it never stays on
        // screen after a reply.
        loadingDialog.dismiss();
    }
}
