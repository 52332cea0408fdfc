/*
 * Opens the login screen after a logout. The Intent is marked as coming from logout and carries
 * PreCheck.isPass as the login-pass extra. It is built on the activity's self context, started by
 * the host activity, and shown with a slide-in-from-right transition.
 */
package app.ui.callback;

import android.content.Intent;

import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.model.PreCheck;
import com.dalreno.shouzhang.ui.activity.LoginActivity;
import com.dalreno.shouzhang.ui.activity.PersonalCenterActivity;

public final class LogoutRedirectTask implements Runnable {

    public final LogoutPreCheckCallback host;
    public final PreCheck preCheck;

    public LogoutRedirectTask(LogoutPreCheckCallback host, PreCheck preCheck) {
        this.host = host;
        this.preCheck = preCheck;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(host.activity.self, LoginActivity.class);
        intent.putExtra("EXTRA_FROM_LOGOUT", true);
        intent.putExtra("EXTRA_LOGIN_PASS", preCheck.isPass());
        PersonalCenterActivity personalCenterActivity = host.activity;
        personalCenterActivity.startActivity(intent);
        personalCenterActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
