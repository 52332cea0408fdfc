/*
 * Continues start-up once the config load answers. A success goes straight to
 * LoadingResultCallback; a failure asks the user to choose between the Wi-Fi settings and
 * continuing without the config.
 */
package app.dialogs.startup;

import androidx.appcompat.app.AlertDialog;

import com.dalreno.shouzhang.R;
import com.draveto.module.smartapp.style.ixlaria.StartLoadingFragment;

/**
 * Goes on once the remote config is loaded; when it is not, asks whether to open the Wi-Fi
 * settings (the page loads again on return) or to go on without it.
 */
public final class StartLoadingCallback implements StartLoadingFragment.ResultCallback {
    public final StartLoadingFragment fragment;

    public StartLoadingCallback(StartLoadingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean result) {
        if (result) {
            new LoadingResultCallback(fragment).onResult(true);
        } else if (fragment.isAdded()) {
            // The dialog cannot be cancelled, so the user must press one of the two buttons.
            new AlertDialog.Builder(fragment.requireActivity())
                    .setMessage(R.string.smartapp_jdd_style_network_error_connect_failed)
                    .setPositiveButton(R.string.smartapp_jdd_style_start_loading_btn_wifi, new WifiSettingsClickListener(fragment))
                    .setNegativeButton(R.string.smartapp_jdd_style_start_loading_btn_continue,
                            new ConfirmClickListener(new LoadingResultCallback(fragment)))
                    .setCancelable(false)
                    .show();
        }
    }
}
