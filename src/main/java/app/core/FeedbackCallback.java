/*
 * Adapts a Retrofit callback for a raw response into a single boolean result passed to a
 * ResultCallback: false for a failed call, and the HTTP success flag for a call that got a
 * response.
 */
package app.core;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FeedbackCallback implements Callback<ResponseBody> {

    public final ResultCallback callback;

    public FeedbackCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // A null callback is accepted at construction, and the outcome is then dropped.
        if (this.callback != null) {
            this.callback.onResult(false);
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (this.callback != null) {
            // Reports response.isSuccessful(), not simply true, because a response can still
            // indicate failure.
            this.callback.onResult(response.isSuccessful());
        }
    }
}
