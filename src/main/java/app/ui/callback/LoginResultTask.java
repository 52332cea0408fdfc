/*
 * Runnable that ends a login attempt: the LoginResult acts on its own status code, then the
 * activity's logging-in flag is cleared and the loading view is swapped back for the login button.
 */
package app.ui.callback;

import android.view.View;

import com.dalreno.shouzhang.data.model.LoginResult;
import com.dalreno.shouzhang.ui.activity.LoginActivity;

public final class LoginResultTask implements Runnable {

    public final LoginResponseCallback host;
    public final LoginResult loginResult;

    public LoginResultTask(LoginResponseCallback host, LoginResult loginResult) {
        this.host = host;
        this.loginResult = loginResult;
    }

    @Override
    public final void run() {
        loginResult.handleStatusCode();
        LoginActivity activity = host.activity;
        // Reset for every result, success or failure.
        activity.isLoggingIn = false;
        activity.loginButton.setVisibility(View.VISIBLE);
        host.activity.loadingView.setVisibility(View.GONE);
    }
}
