/*
 * Relays the WeChat configuration query to an optional listener, which on success receives the
 * WechatConfigResponse holding the app id. A null body or a non-200 status yields false and null
 * plus AppUtils.showError. A transport failure yields false and null plus
 * AppUtils.showNetworkError.
 */
package account.callbacks;

import android.app.Activity;

import androidx.annotation.Nullable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 处理查询微信配置
 */
public final class QueryConfigCallback implements Callback<WechatConfigResponse> {
    public final AppUtils.QueryConfigListener listener;
    public final Activity activity;

    public QueryConfigCallback(@Nullable AppUtils.QueryConfigListener listener, Activity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<WechatConfigResponse> call, Response<WechatConfigResponse> response) {
        WechatConfigResponse body = response.body();
        if (body != null && body.isSuccess()) {
            if (listener != null) {
                listener.onResult(true, response.body());
            }
        } else {
            // In this branch and in onFailure, the listener is notified before the error display
            // runs.
            if (listener != null) {
                listener.onResult(false, null);
            }
            AppUtils.showError(activity, body);
        }
    }

    @Override
    public void onFailure(Call<WechatConfigResponse> call, Throwable t) {
        if (listener != null) {
            listener.onResult(false, null);
        }
        AppUtils.showNetworkError(activity);
    }

}
