/*
 * Adapts an UnlockDialog result to a BaseActivity.Callback. The action runs only when the unlock
 * succeeded and a callback is present.
 */
package app.dialogs.startup;

import app.core.BaseActivity;

public final class UnlockAdCallback implements UnlockDialog.UnlockDialogCallback {
    public final BaseActivity.Callback callback;

    public UnlockAdCallback(BaseActivity.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(boolean isUnlocked) {
        if (isUnlocked && callback != null) {
            callback.onAction();
        }
    }
}
