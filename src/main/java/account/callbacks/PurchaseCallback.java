/*
 * Turns the Retrofit reply to a pay-URL request into one call on the optional PurchaseListener.
 * When the request fails or the server reports failure, it also shows an error on the activity.
 * The listener is told first and the error is shown after it.
 */
package account.callbacks;

import android.app.Activity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PurchaseCallback implements Callback<PayUrlResponse> {
    public final AppUtils.PurchaseListener callback;
    public final Activity activity;

    @Override
    public void onFailure(Call<PayUrlResponse> call, Throwable t) {
        if (callback != null) {
            callback.onOrderResult(false, null);
        }
        AppUtils.showNetworkError(activity);
    }

    @Override
    public void onResponse(Call<PayUrlResponse> call, Response<PayUrlResponse> response) {
        // Retrofit leaves body() null for non-2xx replies, so those also take the else branch, and
        // showError then receives null.
        PayUrlResponse responseBody = response.body();
        if (responseBody != null && responseBody.isSuccess()) {
            if (callback != null) {
                callback.onOrderResult(true, response.body());
            }
        } else {
            // 显示错误代码
            if (callback != null) {
                callback.onOrderResult(false, null);
            }
            AppUtils.showError(activity, responseBody);
        }
    }

    public PurchaseCallback(AppUtils.PurchaseListener callback,
                            Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }
}
