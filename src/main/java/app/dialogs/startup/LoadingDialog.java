/*
 * Dialog fragment wrapping the loading layout, which the user cannot close.
 */
package app.dialogs.startup;

import androidx.fragment.app.DialogFragment;

import com.dalreno.shouzhang.R;

/**
 * The user-center screens' wait dialog, shown as "DefaultStyleLoadingDialog" while a request runs;
 * only the request's callback closes it.
 */
public class LoadingDialog extends DialogFragment {

    public LoadingDialog() {
        super(R.layout.dialog_loading);
        // Back presses and outside taps are ignored, so code must dismiss it.
        setCancelable(false);
    }
}
