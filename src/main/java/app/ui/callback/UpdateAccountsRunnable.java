/*
 * Shared stateless runnable whose only work is posting a new UpdateAccountsEvent on the default
 * EventBus.
 */
package app.ui.callback;

import com.dalreno.shouzhang.data.events.UpdateAccountsEvent;

import org.greenrobot.eventbus.EventBus;

public final class UpdateAccountsRunnable implements Runnable {
    public static final UpdateAccountsRunnable INSTANCE = new UpdateAccountsRunnable();

    @Override
    public final void run() {
        EventBus.getDefault().post(new UpdateAccountsEvent());
    }
}
