/*
 * Shared stateless runnable that posts an UpdateAccountsEvent on the default EventBus, then shows
 * a toast saying the move is finished.
 */
package app.ui.callback;

import com.blankj.utilcode.util.ToastUtils;
import com.dalreno.shouzhang.data.events.UpdateAccountsEvent;

import org.greenrobot.eventbus.EventBus;

public final class MoveDoneRunnable implements Runnable {
    public static final MoveDoneRunnable INSTANCE = new MoveDoneRunnable();

    @Override
    public final void run() {
        EventBus.getDefault().post(new UpdateAccountsEvent());
        ToastUtils.a("移动完成");
    }
}
