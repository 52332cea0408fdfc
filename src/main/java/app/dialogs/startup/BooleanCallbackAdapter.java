/*
 * Bridges an unlock dialog's boolean result to a BaseActivity callback. It calls onAction only for
 * a true result, and only when the constructor was given a non-null callback.
 */
package app.dialogs.startup;

import app.core.BaseActivity;

public final class BooleanCallbackAdapter implements UnlockDialog.UnlockDialogCallback {
    public final BaseActivity.Callback callback;

    public BooleanCallbackAdapter(BaseActivity.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResult(boolean result) {
        BaseActivity.Callback target = callback;
        if (result && target != null) {
            target.onAction();
        }
    }
}
