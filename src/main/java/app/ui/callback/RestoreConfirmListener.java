/*
 * Handles the confirm dialog for restoring a cloud backup. The left button only closes it, while
 * the right button closes it, shows a loading dialog and starts a restore of the chosen history
 * file. The sync callback closes the loading dialog on every end state and reports the outcome.
 */
package app.ui.callback;

import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.dalreno.shouzhang.data.events.RecoveryAccountsEvent;
import com.dalreno.shouzhang.data.model.SyncHistory;

import app.accounts.dialog.ConfirmTitleDialog;
import app.accounts.dialog.LoadingDialog;
import app.media.RestoreCallback;
import app.media.SyncFileUtils;
import org.greenrobot.eventbus.EventBus;

public class RestoreConfirmListener implements ConfirmTitleDialog.ConfirmListener {

    public final SyncRecoveryClickListener parent;
    public final SyncHistory history;

    public RestoreConfirmListener(SyncRecoveryClickListener parent, SyncHistory history) {
        this.parent = parent;
        this.history = history;
    }

    @Override
    public void onLeftClick(ConfirmTitleDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onRightClick(ConfirmTitleDialog dialog) {
        dialog.dismiss();
        final LoadingDialog loading = new LoadingDialog(parent.adapter.activity.self);
        TextView titleView = loading.tipView;
        // The tip text is only set when the tip view exists, and the dialog is shown either way.
        if (titleView != null) {
            titleView.setText("正在从云端恢复数据...");
        }
        loading.show();
        final String filename = history.getFilename();
        SyncFileUtils.SyncCallback callback = new SyncFileUtils.SyncCallback() {
            // Download progress is ignored, so the loading dialog stays up until success or
            // failure.
            @Override
            public void onDownloaded(String key) {
            }

            @Override
            public void onSuccess(String key) {
                loading.dismiss();
                EventBus.getDefault().post(new RecoveryAccountsEvent());
                ToastUtils.a("恢复成功");
                parent.adapter.activity.analytics.onEvent("um_event_recover");
            }

            @Override
            public void onMessage(String key, int status, String msg) {
                loading.dismiss();
                ToastUtils.a(String.format("恢复失败，%s", msg));
            }

            @Override
            public void onFailure(String msg) {
                // A failure without a key reuses the message path with a null key and status 0, so
                // both kinds show the same failure toast.
                onMessage(null, 0, msg);
            }
        };
        SyncFileUtils.syncRestore(filename, new RestoreCallback(callback));
    }
}
