/*
 * Delivers the WeChat order creation reply to an optional PayCallback. On status 200 the listener
 * gets true and the WechatPrepayResponse with its prepay parameters. Otherwise the listener gets
 * false and null, and the error goes to AppUtils.showError, or to AppUtils.showNetworkError when
 * the call itself failed.
 */
package account.callbacks;

import android.app.Activity;

import androidx.annotation.Nullable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 处理微信支付下单结果
 */
public final class WechatPayCallback implements Callback<WechatPrepayResponse> {
    public final AppUtils.PayCallback listener;
    public final Activity activity;

    public WechatPayCallback(@Nullable AppUtils.PayCallback listener, Activity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<WechatPrepayResponse> call, Response<WechatPrepayResponse> response) {
        // body and response.body() are the same object, so the listener receives exactly the
        // instance checked here.
        WechatPrepayResponse body = response.body();
        if (body != null && body.isSuccess()) {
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
    public void onFailure(Call<WechatPrepayResponse> call, Throwable t) {
        if (listener != null) {
            listener.onResult(false, null);
        }
        AppUtils.showNetworkError(activity);
    }

}
