/*
 * Runs a subclass's handleResponse for an OkHttp response only when no activity was given, or when
 * the weakly held activity is still alive and not finishing; otherwise the response is dropped.
 */
package app.net;

import android.app.Activity;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.lang.ref.WeakReference;

public abstract class ActivityCallback implements Callback {
    /**
     * Null when built with a null activity, so every response is handled.
     */
    public WeakReference<Activity> activityRef;

    public ActivityCallback(Activity activity) {
        if (activity != null) {
            activityRef = new WeakReference<>(activity);
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (activityRef == null) {
            handleResponse(call, response);
        } else {
            Activity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            if (!activity.isFinishing()) {
                handleResponse(call, response);
            }
        }
    }

    public abstract void handleResponse(Call call, Response response);

}
