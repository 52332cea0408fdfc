/*
 * Forwards the boolean outcome of an AppUtils result to a StartLoadingFragment result callback and
 * drops the PayHistoryResponse that comes with it.
 */
package app.dialogs.startup;

import com.draveto.module.smartapp.style.ixlaria.StartLoadingFragment;

import account.callbacks.AppUtils;
import account.callbacks.PayHistoryResponse;

public final class ForwardingCallback implements AppUtils.ResultCallback {
    public final StartLoadingFragment.ResultCallback callback;

    public ForwardingCallback(StartLoadingFragment.ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResult(boolean result, PayHistoryResponse response) {
        StartLoadingFragment.ResultCallback target = callback;
        int code = StartLoadingFragment.DEFAULT_CODE;
        // True and false pass through unchanged, and the callback is called without a null check.
        target.onResult(result);
    }
}
