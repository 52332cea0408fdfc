/*
 * Joins two inputs through the shared pendingType field. An EventBus event records which screen
 * type is waiting, and a local broadcast carrying the auth code triggers the login request. This
 * same object is the request's callback: on success it stores the returned device UUID and user
 * id, marks the login type, and posts user-info, login and per-screen events. Every outcome clears
 * pendingType, so later codes are ignored until a new request is recorded.
 */
package app.ui.callback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.data.DataStore;
import app.net.HttpClient;

import com.dalreno.shouzhang.data.events.CallBackDialogLoginEvent;
import com.dalreno.shouzhang.data.events.LoginEvent;
import com.dalreno.shouzhang.data.events.UpdateUserInfoEvent;
import com.dalreno.shouzhang.data.events.WxSdkLoginEvent;
import com.dalreno.shouzhang.data.model.LoginResult;
import com.dalreno.shouzhang.data.model.UserInfoRT;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The old screens' WeChat login: WxSdkLoginEvent tells which screen asked (the type its
 * CallBackDialogLoginEvent carries back), and WeChat's auth code, broadcast by the WeChat entry
 * activity, is exchanged for the account at wechat_login. Codes nobody here asked for belong to the
 * user center's own sign-in.
 */
public class WxSdkLoginHandler extends BroadcastReceiver implements Callback {

    /**
     * Non-null only from a WxSdkLoginEvent until its request ends; while it is null, onReceive
     * drops the broadcast.
     */
    public Integer pendingType;

    /**
     * Each call creates a separate handler and registers it with both EventBus and
     * LocalBroadcastManager.
     */
    public static void register(Context context) {
        WxSdkLoginHandler handler = new WxSdkLoginHandler();
        EventBus.getDefault().register(handler);
        LocalBroadcastManager.getInstance(context).registerReceiver(handler,
                new IntentFilter("com.draveto.module.smartapp.ACTION_WECHAT_LOGIN_STATUS_CHANGED"));
    }

    /**
     * With POSTING, the subscriber runs synchronously on the thread that posts the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(WxSdkLoginEvent event) {
        pendingType = event.getType();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (pendingType == null) {
            return;
        }
        // Login request parameters. The device UUID comes from the stored preferences, with a
        // default when none is stored.
        HashMap<String, String> params = new HashMap<>();
        params.put("package_name", context.getPackageName());
        params.put("code", intent.getStringExtra("extra_wechat_login_code"));
        params.put("device_uuid", DataStore.getInstance().prefs.getString("KEY_DEVICE_UUID", ""));
        params.put("device_platform", b.c.a.b.n.a().a);
        String model = Build.MODEL;
        // All whitespace is removed, so "A B  C" becomes "ABC". A null model is sent as an empty
        // value.
        params.put("device_model", model != null ? model.trim().replaceAll("\\s*", "") : "");
        // The reply is delivered to this object's onResponse or onFailure.
        HttpClient.SingletonHolder.instance.enqueuePost("https://account.service.example/api/user/wechat_login/", params, this);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        LoginResult result = DataStore.getGson().fromJson(response.body().string(), LoginResult.class);
        // A failed result handles its own status code, and the waiting screen gets no
        // CallBackDialogLoginEvent.
        if (!result.isSuccessful()) {
            result.handleStatusCode();
            pendingType = null;
            return;
        }
        DataStore.putString("KEY_DEVICE_UUID", result.getDeviceUuid());
        DataStore.putLong("KEY_USER_ID", result.getUserId());
        DataStore.putBoolean("KEY_DELETE_USER", false);
        DataStore.putBoolean("KEY_LOGOUT_USER", false);
        // Login type 1 is recorded for this sign-in path.
        DataStore.putInt("KEY_LAST_LOGIN_TYPE", 1);
        EventBus.getDefault().post(new UpdateUserInfoEvent(new UserInfoRT(result)));
        EventBus.getDefault().post(new LoginEvent());
        // Carries the type that onMessageEvent recorded back to the subscribing screens.
        EventBus.getDefault().post(new CallBackDialogLoginEvent(pendingType));
        // Cleared only after posting, so the event above still carries the type.
        pendingType = null;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A network failure only clears the pending type. No event is posted, so the waiting
        // screen hears nothing back.
        pendingType = null;
    }
}
