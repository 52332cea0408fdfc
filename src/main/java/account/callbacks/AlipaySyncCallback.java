/*
 * Receives the server's reply to an Alipay result sync request and reports it to an optional
 * listener. A reply counts as success only when a body was parsed and BaseResponse.isSuccess
 * accepts its status code. Every other outcome gives the listener false with a null body and hands
 * the body, possibly null, to AppUtils.showError.
 */
package account.callbacks;

import android.app.Activity;

import androidx.annotation.Nullable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 处理支付宝支付结果同步
 */
public final class AlipaySyncCallback implements Callback<AlipaySyncResponse> {
    public final AppUtils.AlipaySyncListener listener;
    public final Activity activity;

    public AlipaySyncCallback(@Nullable AppUtils.AlipaySyncListener listener, Activity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<AlipaySyncResponse> call, Response<AlipaySyncResponse> response) {
        // Retrofit leaves the body null for non-2xx HTTP replies, so those land in the else branch
        // just like a parsed body with a non-200 status code.
        AlipaySyncResponse body = response.body();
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
    public void onFailure(Call<AlipaySyncResponse> call, Throwable t) {
        // onFailure covers calls that produced no response at all, so the network error is shown
        // instead of the server's error.
        if (listener != null) {
            listener.onResult(false, null);
        }
        AppUtils.showNetworkError(activity);
    }

}
