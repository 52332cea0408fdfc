/*
 * Relays the pre-check reply to an optional PreCheckListener. The listener gets true with the
 * parsed PreCheckResponse when the body exists and its status code is 200, and false with null
 * otherwise. Failed replies also go to AppUtils.showError, and network failures go to
 * AppUtils.showNetworkError.
 */
package account.callbacks;

import android.app.Activity;

import androidx.annotation.Nullable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 处理预校验
 */
public final class PreCheckCallback implements Callback<PreCheckResponse> {
    public final AppUtils.PreCheckListener listener;
    public final Activity activity;

    public PreCheckCallback(@Nullable AppUtils.PreCheckListener listener, Activity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<PreCheckResponse> call, Response<PreCheckResponse> response) {
        // An HTTP error status gives Retrofit a null body, which the null check sends to the
        // failure branch along with non-200 status codes.
        PreCheckResponse body = response.body();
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
    public void onFailure(Call<PreCheckResponse> call, Throwable t) {
        if (listener != null) {
            listener.onResult(false, null);
        }
        AppUtils.showNetworkError(activity);
    }

}
