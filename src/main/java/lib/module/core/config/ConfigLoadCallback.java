/*
 * Runs on the download thread. It saves the config text to the store, and a failed save counts the
 * same as a failed download. It then goes to the main thread: a signed-in user's info is refreshed
 * first through a ForwardingCallback around holder.callback, and in every other case
 * holder.callback gets the loaded flag directly.
 */
package lib.module.core.config;

import account.callbacks.AppUtils;
import app.config.ConfigStore;
import app.dialogs.startup.DualCallbackHolder;
import app.dialogs.startup.ForwardingCallback;

import com.dalreno.shouzhang.InitApp;

/**
 * Keeps a downloaded config in the store, refreshes a signed-in user's VIP state, then tells the
 * loading page on the main thread whether the config was loaded.
 */
public class ConfigLoadCallback {
    public final ConfigStore store;
    public final DualCallbackHolder holder;

    public ConfigLoadCallback(ConfigStore store, DualCallbackHolder holder) {
        this.store = store;
        this.holder = holder;
    }

    public void onLoaded(String text) {
        boolean saved = false;
        if (text != null) {
            try {
                store.save(text);
                saved = true;
            } catch (Exception ignored) {
            }
        }
        // `saved` is reassigned, so the lambda needs this effectively final copy.
        boolean loaded = saved;
        InitApp.runOnMainThread(() -> {
            // The refresh happens only when the config was saved and someone is signed in. A
            // failed load always reports false right away.
            if (loaded && AppUtils.isLoggedIn(store.activity)) {
                AppUtils.refreshUserInfo(store.activity, new ForwardingCallback(holder.callback));
            } else {
                holder.callback.onResult(loaded);
            }
        });
    }
}
