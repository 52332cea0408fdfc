/*
 * Activity-result callback that discards every result it gets. The single INSTANCE can be shared
 * because it holds no state.
 */
package app.ixlaria.usercenter;

import androidx.activity.result.ActivityResultCallback;

public final class RegisterActivityResultListener implements ActivityResultCallback {

    public static final RegisterActivityResultListener INSTANCE = new RegisterActivityResultListener();

    @Override
    public void onActivityResult(Object result) {
    }
}
