/*
 * Handles the server's reply to a pre-check request. The body is parsed into PreCheck with
 * DataStore's Gson. A successful check queues LogoutRedirectTask on the main thread with this
 * callback and the parsed check. An unsuccessful check handles its own status code.
 */
package app.ui.callback;

import app.data.DataStore;

import com.blankj.utilcode.util.ToastUtils;
import com.dalreno.shouzhang.InitApp;
import com.dalreno.shouzhang.data.model.PreCheck;
import com.dalreno.shouzhang.ui.activity.PersonalCenterActivity;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;

/**
 * 预检查请求的回调
 */
public class LogoutPreCheckCallback implements Callback {

    public final PersonalCenterActivity activity;

    public LogoutPreCheckCallback(PersonalCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {

    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        ResponseBody body = response.body();
        if (body != null) {
            // OkHttp's body.string() reads the whole body and may be consumed only once per
            // response.
            PreCheck check = DataStore.getInstance().fromJson(body.string(), PreCheck.class);
            // Only a successful check switches to the main thread. Failure is handled in place,
            // and a network failure shows nothing.
            if (check.isSuccessful()) {
                InitApp.runOnMainThread(new LogoutRedirectTask(this, check));
            } else check.handleStatusCode();
        } else ToastUtils.a("网络异常");
    }
}
