/*
 * Finishes the delete-note flow on the preview screen. It records an analytics event, then
 * announces through EventBus that account data changed. After that it passes the success message
 * to ToastUtils.a, closes the confirm dialog, and finishes the preview activity last.
 */
package app.ui.callback;

import com.blankj.utilcode.util.ToastUtils;
import com.dalreno.shouzhang.data.events.UpdateAccountsEvent;
import com.dalreno.shouzhang.ui.activity.PreviewActivity;

import app.accounts.dialog.ConfirmDialog;
import org.greenrobot.eventbus.EventBus;

public final class DeleteNoteTask implements Runnable {

    public final PreviewActivity parent;
    public final ConfirmDialog dialog;

    public DeleteNoteTask(PreviewActivity parent, ConfirmDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        parent.analytics.onEvent("um_event_delete_note");

        // 通知手帐数据已更新
        EventBus.getDefault().post(new UpdateAccountsEvent(true));
        ToastUtils.a("删除成功");
        // The dialog is dismissed before finish so it is not left attached to a closing activity.
        dialog.dismiss();

        parent.finish();
    }
}
