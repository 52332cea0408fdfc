/*
 * A runnable that hides the soft keyboard for the given activity's window; BaseActivity hands it
 * to the main thread when finishing.
 */
package app.base;

import app.media.MediaUtils;

public final class WindowRefreshTask implements Runnable {

    public final BaseActivity activity;

    @Override
    public final void run() {
        MediaUtils.hideKeyboardInWindow(activity.getWindow());
    }

    public WindowRefreshTask(BaseActivity activity) {
        this.activity = activity;
    }

}
