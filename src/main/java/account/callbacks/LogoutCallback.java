/*
 * Handles the logout reply. On success it wipes every entry of the private user_info_pref
 * preferences, calls AdManager.enableAds and reports true with the body. Otherwise, or on a
 * network failure, it reports false with null and shows an error through AppUtils. Here the
 * listener field is named callback and the constructor has no @Nullable mark, yet every use of it
 * is null-checked.
 */
package account.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import app.ads.AdManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LogoutCallback implements Callback<LogoutResponse> {
    public final Activity activity;
    public final AppUtils.LogoutListener callback;

    @Override
    public void onFailure(Call<LogoutResponse> call, Throwable t) {
        if (callback != null) {
            callback.onResult(false, null);
        }
        AppUtils.showNetworkError(activity);
    }

    @Override
    public void onResponse(Call<LogoutResponse> call, Response<LogoutResponse> response) {
        LogoutResponse responseBody = response.body();
        if (responseBody != null && responseBody.isSuccess()) {
            SharedPreferences pref =
                    activity.getApplicationContext().getSharedPreferences("user_info_pref", Context.MODE_PRIVATE);
            // clear followed by apply removes all keys in one edit; the in-memory preferences
            // change at once while apply writes to disk asynchronously.
            SharedPreferences.Editor editor = pref.edit();
            editor.clear();
            editor.apply();

            activity.getApplicationContext();
            // Ads are re-enabled only after a successful logout, never on failure.
            AdManager.enableAds();
            if (callback != null) {
                callback.onResult(true, response.body());
            }
        } else {
            // 显示错误代码
            if (callback != null) {
                callback.onResult(false, null);
            }
            AppUtils.showError(activity, responseBody);
        }
    }

    public LogoutCallback(Activity activity, AppUtils.LogoutListener callback) {
        this.activity = activity;
        this.callback = callback;
    }
}
