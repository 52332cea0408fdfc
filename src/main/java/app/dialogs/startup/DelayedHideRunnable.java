/*
 * Sets the given view to GONE when run. PayOrRewardAdCallback posts it 500 ms after showing a
 * rewarded ad.
 */
package app.dialogs.startup;

import android.view.View;

public final class DelayedHideRunnable implements Runnable {
    public final View view;

    public DelayedHideRunnable(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setVisibility(View.GONE);
    }
}
