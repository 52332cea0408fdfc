/*
 * Wraps a caller's OkHttp Callback so the response body is read and checked as JSON before the
 * caller sees it, and every outcome reaches the caller on the main thread. A server timestamp
 * now_ts is saved together with the device's elapsed realtime, and a status_code of 410 posts a
 * SessionExpiredTask. An empty, missing or unparsable body gives a toast and onFailure instead of
 * onResponse.
 */
package app.net;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;

import app.data.DataStore;

import b.c.a.b.j;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

public class ResultCallback extends ActivityCallback {

    public final HttpClient httpClient;
    /**
     * May be null; then results are dropped, including failures.
     */
    public final Callback userCallback;

    @Override
    public void handleResponse(final Call call, final Response response) {
        Objects.requireNonNull(httpClient);

        boolean isValid = false;

        ResponseBody body = response.body();
        if (body != null) {
            String bodyText;
            // The body is decoded as UTF-8 from a copy of the buffered bytes, not from the buffer
            // itself.
            f.BufferedSource source = new f.BufferedSource(body.source());
            source.u(Long.MAX_VALUE);
            okio.Buffer buffer = source.getBuffer().clone();
            bodyText = buffer.readString(StandardCharsets.UTF_8);

            try {
                if (TextUtils.isEmpty(bodyText)) {
                    throw new JsonParseException(call.request().url().toString() + "返回为空");
                }
                JsonElement json = DataStore.parseJson(bodyText);
                if (json.getAsJsonObject().get("now_ts") != null) {
                    JsonElement nowTsNode = json.getAsJsonObject().get("now_ts");
                    // now_ts is in seconds; for example 1234 becomes 1234000 ms.
                    long time = nowTsNode.getAsLong() * 1000L;
                    // A value older than the saved one is skipped, so a late response cannot move
                    // the saved time back; the default -1 lets the first non-negative value
                    // through.
                    if (time >= DataStore.getInstance().sp.getLong("KEY_NOW_TS", -1L)) {
                        //更新时间戳
                        DataStore.putLong("KEY_NOW_TS", time);
                        //记录对应的开机时长
                        DataStore.putLong("KEY_REAL_TIME", SystemClock.elapsedRealtime());
                    }
                    j.g(4, j.d.a(), new Object[]{"now_ts", time + ""});
                }

                JsonElement statusNode = json.getAsJsonObject().get("status_code");
                // Without status_code, statusNode is null and this throws; the catch then marks
                // the response invalid.
                if (statusNode.getAsLong() == 410) {
                    HttpClient.SingletonHolder.mainHandler.post(new SessionExpiredTask(httpClient));
                }

                isValid = true;
            } catch (Exception e) {
                isValid = false;
                j.c(new StringBuilder().append("接口数据解析错误:").append(call.request().url()).append(e.getMessage()).toString());
            }
        }

        if (!isValid) {
            if (userCallback != null) {
                HttpClient.SingletonHolder.mainHandler.post(new Runnable() {
                    public void run() {
                        ToastUtils.a("网络数据异常");
                        userCallback.onFailure(call, new IOException(""));
                    }
                });
            }
            return;
        }
        if (userCallback != null) {
            HttpClient.SingletonHolder.mainHandler.post(new Runnable() {
                public void run() {
                    try {
                        // An IOException thrown by the caller's onResponse is passed on to its
                        // onFailure.
                        userCallback.onResponse(call, response);
                    } catch (IOException e) {
                        e.printStackTrace();
                        userCallback.onFailure(call, e);
                    }
                }
            });
        }
    }

    /**
     * Transport failures bypass the activity check and always reach the caller, after a toast.
     */
    public void onFailure(final Call call, final IOException e) {
        if (userCallback != null) {
            HttpClient.SingletonHolder.mainHandler.post(new Runnable() {
                public void run() {
                    ToastUtils.a("网络异常");
                    userCallback.onFailure(call, e);
                }
            });
        }
    }

    public ResultCallback(HttpClient httpClient, Activity activity, Callback callback) {
        super(activity);
        this.httpClient = httpClient;
        this.userCallback = callback;
    }
}
