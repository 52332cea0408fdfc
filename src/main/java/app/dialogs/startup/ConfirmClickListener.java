/*
 * Dialog button listener that reports success to a StartLoadingFragment result callback.
 */
package app.dialogs.startup;

import android.content.DialogInterface;

import com.draveto.module.smartapp.style.ixlaria.StartLoadingFragment;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final StartLoadingFragment.ResultCallback callback;

    public ConfirmClickListener(StartLoadingFragment.ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        StartLoadingFragment.ResultCallback target = callback;
        int code = StartLoadingFragment.DEFAULT_CODE;
        // The which argument is ignored, so any button wired to this listener passes true, and the
        // callback is used without a null check.
        target.onResult(true);
    }
}
