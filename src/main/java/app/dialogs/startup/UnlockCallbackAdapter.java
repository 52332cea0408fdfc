/*
 * The same adapter as UnlockAdCallback, used by AdGateFragment. It runs the wrapped action only
 * for a true unlock result and a non-null callback.
 */
package app.dialogs.startup;

import app.core.BaseActivity;

public final class UnlockCallbackAdapter implements UnlockDialog.UnlockDialogCallback {
    public final BaseActivity.Callback callback;

    public UnlockCallbackAdapter(BaseActivity.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(boolean isUnlocked) {
        if (isUnlocked && callback != null) {
            callback.onAction();
        }
    }
}
