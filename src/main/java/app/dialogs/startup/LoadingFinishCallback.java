/*
 * Ends the startup loading screen by starting the configured main activity and finishing the
 * current one. The boolean result is ignored.
 */
package app.dialogs.startup;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.core.AdConfig;
import com.draveto.module.smartapp.style.ixlaria.StartLoadingFragment;

public final class LoadingFinishCallback implements StartLoadingFragment.ResultCallback {
    public final StartLoadingFragment fragment;

    public LoadingFinishCallback(StartLoadingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(boolean result) {
        Fragment host = fragment;
        Activity activity = host.getActivity();
        // A detached fragment has no activity, so in that case nothing is started.
        if (activity != null) {
            Intent intent = new Intent(activity, AdConfig.instance.mainActivityClass);
            // FLAG_ACTIVITY_FORWARD_RESULT hands any result the finishing activity owes its caller
            // on to the new activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            host.startActivity(intent);
            activity.finish();
            // Zero for both animations suppresses the transition between the two activities.
            activity.overridePendingTransition(0, 0);
        }
    }
}
