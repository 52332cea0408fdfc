/*
 * Base activity that starts loading the "popup_default" ad as soon as the page is created.
 * showHomeAd shows it later, but only while ready is true and the page is not finishing.
 */
package app.dialogs.startup;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import app.core.BaseActivity;

/**
 * Base of the home page: loads the home popup ad when the page is created and shows it once the
 * load has answered.
 */
public abstract class AdActivity extends BaseActivity {
    public static final int STATE_NONE = 0;
    public static final int CANCEL_TYPE_INTERNAL_ERROR = 1;
    /**
     * Static, so these values are shared by every instance for the life of the process.
     */
    public static int state = STATE_NONE;
    public static int status = STATE_NONE;

    public boolean ready;
    /**
     * Bound to the main looper, so anything it posts runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adService.loadPopupAd("popup_default", new AdActivityResultListener(this));
    }

    public void showHomeAd() {
        if (ready && !isFinishing()) {
            adService.showAppOpenAd("popup_default", NoOpCallback.INSTANCE);
        }
    }
}
