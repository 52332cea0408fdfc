/*
 * Finishes a WeChat login. On a successful reply it marks the user as logged in, copies the
 * account fields from WechatLoginResponse into preferences, sends a local logged-in broadcast
 * carrying the user id and then tells the optional listener. A missing body or a non-200 status
 * gives the listener false and passes the body to AppUtils.showError. A network failure gives
 * false and calls AppUtils.showNetworkError.
 */
package account.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 处理登录
 */
public final class LoginCallback implements Callback<WechatLoginResponse> {
    public final Activity activity;
    public final AppUtils.LoginListener listener;

    public LoginCallback(Activity activity, @Nullable AppUtils.LoginListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<WechatLoginResponse> call, Response<WechatLoginResponse> response) {
        WechatLoginResponse body = response.body();
        if (body != null && body.isSuccess()) {
            // 登录成功
            AppUtils.setLoggedIn(activity.getApplicationContext(), true);
            AppUtils.setLoginType(activity.getApplicationContext(), 1);

            // All preference writes happen before the broadcast and the listener call, so anything
            // reacting to either runs after these setters have been called.
            Context appContext = activity.getApplicationContext();
            AppUtils.setLongPref(appContext, "key_user_id", body.userId);
            AppUtils.setStringPref(appContext, "key_device_id", body.deviceUuid);
            AppUtils.setStringPref(appContext, "key_wechat_nickname", body.nickname);
            AppUtils.setStringPref(appContext, "key_head_img_url", body.headImgUrl);

            // The server's create_ts is multiplied by 1000 before it is stored, turning seconds
            // into milliseconds: a createTs of 1500 is saved as 1500000.
            AppUtils.setLongPref(appContext, "key_create_timestamp", body.createTs * 1000);

            // 发送登录成功广播
            LocalBroadcastManager manager =
                    LocalBroadcastManager.getInstance(activity.getApplicationContext());
            // The broadcast goes through LocalBroadcastManager, so only receivers registered with
            // it inside this process get it; the extra repeats the userId just stored.
            Intent intent = new Intent("com.draveto.module.smartapp.ACTION_LOGGED");
            intent.putExtra("extra_user_id", body.userId);
            manager.sendBroadcast(intent);

            if (listener != null) {
                listener.onResult(true, response.body());
            }
        } else {
            if (listener != null) {
                listener.onResult(false, null);
            }
            AppUtils.showError(activity, body);
        }
    }

    @Override
    public void onFailure(Call<WechatLoginResponse> call, Throwable t) {
        if (listener != null) {
            listener.onResult(false, null);
        }
        AppUtils.showNetworkError(activity);
    }

}
