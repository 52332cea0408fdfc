/*
 * Sets the given view to GONE when run. ViewHideCallback posts it 500 ms after showing the unlock
 * dialog's rewarded ad.
 */
package app.dialogs.startup;

import android.view.View;

public final class HideViewRunnable implements Runnable {
    public final View view;

    public HideViewRunnable(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setVisibility(View.GONE);
    }
}
