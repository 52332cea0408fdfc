/*
 * Stores a StartLoadingFragment and its result callback together as a ConfigStore.ConfigCallback.
 * The shown class only keeps the pair and declares no methods of its own.
 */
package app.dialogs.startup;

import com.draveto.module.smartapp.style.ixlaria.StartLoadingFragment;

import app.config.ConfigStore;

public final class DualCallbackHolder implements ConfigStore.ConfigCallback {
    public final StartLoadingFragment fragment;
    public final StartLoadingFragment.ResultCallback callback;

    public DualCallbackHolder(
            StartLoadingFragment fragment,
            StartLoadingFragment.ResultCallback callback
    ) {
        this.fragment = fragment;
        this.callback = callback;
    }
}
