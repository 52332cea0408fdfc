/*
 * Handles the server reply to a login request by parsing the body with Gson into a LoginResult. On
 * success it stores the device UUID, user id and login flags, and posts login and user-info events
 * on EventBus. It then tells the screen that opened login, either through an event or by starting
 * the main activity, and finishes the login screen. Otherwise it reports the failure. Every path,
 * including a network failure, dismisses the loading dialog.
 */
package app.ui.callback;

import android.content.Intent;

import app.data.DataStore;

import com.alipay.sdk.app.PayResultActivity;
import com.blankj.utilcode.util.ToastUtils;
import com.dalreno.shouzhang.InitApp;
import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.events.CallBackDialogLoginEvent;
import com.dalreno.shouzhang.data.events.LoginEvent;
import com.dalreno.shouzhang.data.events.UpdateUserInfoEvent;
import com.dalreno.shouzhang.data.model.LoginResult;
import com.dalreno.shouzhang.data.model.UserInfoRT;
import com.dalreno.shouzhang.ui.activity.LoginActivity;
import com.dalreno.shouzhang.ui.activity.LoginRegisterActivity;
import com.dalreno.shouzhang.ui.activity.MainActivity;

import app.accounts.dialog.LoadingDialog;
import app.media.MediaUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

public class LoginResponseCallback implements Callback {
    public final LoginActivity activity;
    public final LoadingDialog dialog;

    public LoginResponseCallback(LoginActivity activity, LoadingDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        ResponseBody body = response.body();
        if (body != null) {
            // string() reads the whole body and can be called only once.
            String text = body.string();
            LoginResult result = DataStore.getGson().fromJson(text, LoginResult.class);
            if (result.isSuccessful()) {
                // A stored id of 0, the default when none is saved, means there is no earlier
                // user; otherwise the new id must match it. For example, stored 42 with 42
                // returned proceeds, while stored 42 with 7 returned is refused.
                long lastUserId = DataStore.getInstance().prefs.getLong("KEY_USER_ID", 0L);
                if (lastUserId == 0 || lastUserId == result.getUserId()) {
                    DataStore.putString("KEY_DEVICE_UUID", result.getDeviceUuid());
                    DataStore.putLong("KEY_USER_ID", result.getUserId());
                    DataStore.putBoolean("KEY_DELETE_USER", false);
                    DataStore.putBoolean("KEY_LOGOUT_USER", false);
                    DataStore.putInt("KEY_LAST_LOGIN_TYPE", 0);
                    EventBus.getDefault().post(new LoginEvent());
                    UserInfoRT u = new UserInfoRT(result);
                    EventBus.getDefault().post(new UpdateUserInfoEvent(u));
                    MediaUtils.trackFirstRegister(activity.self);
                    dialog.dismiss();

                    // A login reached from logout starts the main activity with a slide animation;
                    // other entry points are notified by event instead.
                    if (activity.fromLogout) {
                        Intent intent = new Intent(activity.self, MainActivity.class);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    } else {
                        // The flags are tested in this order, so when several are set the first
                        // match picks the event code; with none set the code is 0.
                        if (activity.fromSync) {
                            EventBus.getDefault().post(new CallBackDialogLoginEvent(3));
                        } else if (activity.fromVip) {
                            EventBus.getDefault().post(new CallBackDialogLoginEvent(4));
                        } else if (activity.fromCenter) {
                            EventBus.getDefault().post(new CallBackDialogLoginEvent(5));
                        } else if (activity.fromTips) {
                            EventBus.getDefault().post(new CallBackDialogLoginEvent(1));
                        } else {
                            EventBus.getDefault().post(new CallBackDialogLoginEvent(0));
                        }
                    }

                    PayResultActivity.b_2.M(LoginRegisterActivity.class);
                    // finish is posted to the main handler so that it runs on the main thread,
                    // because OkHttp calls this callback on a background thread.
                    Runnable run = () -> {
                        activity.finish();
                    };
                    InitApp.mainHandler.post(run);
                } else {
                    // Another account was logged in on this device before
                    dialog.dismiss();
                    ToastUtils.a("\u8d26\u53f7\u5df2\u6ce8\u9500\uff0c\u65e0\u6cd5\u767b\u5f55\u3002");
                }
            } else {
                // Status 422 is handed to LoginResultTask on the main thread; any other failure
                // code goes to the result's own handler.
                if (result.getStatusCode() == 422) {
                    dialog.dismiss();
                    InitApp.runOnMainThread(new LoginResultTask(this, result));
                } else {
                    dialog.dismiss();
                    result.handleStatusCode();
                }
            }
        } else {
            dialog.dismiss();
            ToastUtils.a("\u7f51\u7edc\u5f02\u5e38");
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        dialog.dismiss();
    }
}
