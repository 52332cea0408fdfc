/*
 * Sends the account pre-check request for the personal center screen, taking the activity from the
 * logout response callback that created this runnable. The request carries the package name and
 * the stored user's phone number as headers, and its reply goes to a LogoutPreCheckCallback.
 */
package app.ui.callback;

import com.dalreno.shouzhang.ui.activity.PersonalCenterActivity;

import app.base.AppConstants;
import app.base.UserInfoManager;
import app.net.HttpClient;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public final class PersonalCenterPreCheckRunnable implements Runnable {

    public final LogoutResponseCallback host;

    public PersonalCenterPreCheckRunnable(LogoutResponseCallback callback) {
        this.host = callback;
    }

    @Override
    public final void run() {
        PersonalCenterActivity activity = host.activity;
        String tag = PersonalCenterActivity.TAG;
        Map<String, String> headers = new HashMap<>();
        headers.put("package_name", activity.getPackageName());
        headers.put("phone_num", UserInfoManager.getUserInfo().getPhoneNum());
        // The shared HttpClient instance comes from its singleton holder.
        HttpClient httpClient = HttpClient.SingletonHolder.instance;
        TimeZone timeZone = AppConstants.timeZone;
        // The response is handled by LogoutPreCheckCallback on the activity, not by this runnable.
        httpClient.enqueuePost("https://account.userservice.example/api/user/pre_check/", headers, new LogoutPreCheckCallback(activity));
    }
}
