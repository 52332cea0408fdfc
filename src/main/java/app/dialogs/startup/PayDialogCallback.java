/*
 * Connects PayDialogFragment to a BaseActivity.Callback. The action runs only when the result is
 * true and a callback was given.
 */
package app.dialogs.startup;

import app.core.BaseActivity;

public final class PayDialogCallback implements PayDialogFragment.PayResultCallback {
    public final BaseActivity.Callback callback;

    public PayDialogCallback(BaseActivity.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(boolean isPaid) {
        if (isPaid && callback != null) {
            callback.onAction();
        }
    }
}
