/*
 * Reports the outcome of a password reset to an optional listener. Success requires a parsed body
 * whose status code is 200, and the listener then gets true and that body. Any other reply,
 * including an HTTP error whose body Retrofit leaves null, gives false and null and passes the
 * body to AppUtils.showError.
 */
package account.callbacks;

import android.app.Activity;

import androidx.annotation.Nullable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 处理重置密码
 */
public final class ResetPasswordCallback implements Callback<ResetPasswordResponse> {
    public final AppUtils.ResetPasswordListener listener;
    public final Activity activity;

    public ResetPasswordCallback(@Nullable AppUtils.ResetPasswordListener listener, Activity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResetPasswordResponse> call, Response<ResetPasswordResponse> response) {
        ResetPasswordResponse body = response.body();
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

    /**
     * onFailure covers requests that never produced a response, such as I/O errors, and shows the
     * network error instead of a server message.
     */
    @Override
    public void onFailure(Call<ResetPasswordResponse> call, Throwable t) {
        if (listener != null) {
            listener.onResult(false, null);
        }
        AppUtils.showNetworkError(activity);
    }

}
