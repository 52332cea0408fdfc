/*
 * Handles the server's answer to a request to delete the account. A successful body clears the
 * local "user_info_pref" store and turns ads back on. Only then is the optional listener told, so
 * it already sees the signed-out state. A missing or unsuccessful body, or a network failure,
 * leaves local data alone, tells the listener false and shows an error.
 */
package account.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import app.ads.AdManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 处理删除用户
 */
public final class DeleteUserResultCallback implements Callback<DeleteUserResponse> {
    /**
     * Used for its application context when clearing preferences, and as the host for error
     * messages.
     */
    public final Activity activity;
    /**
     * May be null; every call to it is guarded.
     */
    public final AppUtils.DeleteUserCallback listener;

    public DeleteUserResultCallback(Activity activity, @Nullable AppUtils.DeleteUserCallback listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<DeleteUserResponse> call, Response<DeleteUserResponse> response) {
        DeleteUserResponse body = response.body();
        // Retrofit gives a null body for answers outside 2xx, so those also take the failure
        // branch.
        if (body != null && body.isSuccess()) {
            // On success all stored user info is cleared; apply writes to disk in the background.
            SharedPreferences sharedPref = activity.getApplicationContext()
                    .getSharedPreferences("user_info_pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            // clear removes every key in this file, not only the login fields.
            editor.clear();
            editor.apply();

            activity.getApplicationContext();
            // Ads are turned back on once the account data is gone.
            AdManager.enableAds();

            if (listener != null) {
                listener.onDeleteFinished(true, response.body());
            }
        } else {
            // On failure nothing local is cleared, so the user stays signed in.
            if (listener != null) {
                listener.onDeleteFinished(false, null);
            }
            // The body may be null here and is passed on as it is.
            AppUtils.showError(activity, body);
        }
    }

    @Override
    public void onFailure(Call<DeleteUserResponse> call, Throwable t) {
        if (listener != null) {
            listener.onDeleteFinished(false, null);
        }
        // Network failures leave local state unchanged.
        AppUtils.showNetworkError(activity);
    }

}
