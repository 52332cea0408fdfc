/*
 * Dialog for choosing the group that accounts are moved into. It reuses the save-accounts layout:
 * the name field is hidden, the move tip is shown, and the groups are listed in a horizontal
 * RecyclerView through SaveAccountsAdapter. When a current group uuid is given,
 * SelectedGroupScroller is posted to run after layout. The right button reads the adapter's
 * selected group. Through the PreviewCallback's activity, it dismisses that activity's
 * transferInfo dialog and opens a confirm dialog that runs SyncGroupRunnable, with
 * MoveDoneRunnable as the other action.
 */
package app.accounts.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.accounts.list.SaveAccountsAdapter;
import app.media.ConfirmDialogHelper;
import app.media.MediaUtils;
import app.ui.callback.MoveDoneRunnable;
import app.ui.callback.PreviewCallback;
import app.ui.callback.SyncGroupRunnable;

import lib.divider.DecorBuilder;
import app.common.tools.basic.AssetUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.model.db.AccountsGroupTable;
import com.dalreno.shouzhang.ui.activity.PreviewActivity;

import java.util.List;
import java.util.Objects;

public class MoveAccountsDialog extends Dialog implements View.OnClickListener {

    public static final int DEFAULT_INDEX = 0;
    public MoveCallback callback;
    public final List<AccountsGroupTable> groups;
    public final SaveAccountsAdapter groupAdapter;

    public MoveAccountsDialog(@NonNull AppCompatActivity activity, String groupUuid, List<AccountsGroupTable> data, MoveCallback miCallback) {
        super(activity, R.style.BaseDialog);
        groups = data;
        callback = miCallback;
        setContentView(R.layout.dialog_save_accounts);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        View nameEditText = findViewById(R.id.name);
        // INVISIBLE rather than GONE keeps the name field's space in the layout, so the shared
        // layout keeps its height.
        nameEditText.setVisibility(View.INVISIBLE);

        View tvMoveTip = findViewById(R.id.tv_move_tip);
        tvMoveTip.setVisibility(View.VISIBLE);

        RecyclerView recyclerView = findViewById(R.id.recy_group);
        DecorBuilder decorBuilder = AssetUtils.createDecorBuilder(activity);
        decorBuilder.showSideDividers = true;
        decorBuilder.showFirstDivider = true;
        decorBuilder.showLastDivider = true;
        decorBuilder.setSpacing(18, 1);
        decorBuilder.build().attachTo(recyclerView);
        // Horizontal and not reversed, so the first group sits at the left edge.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // The adapter receives the current group uuid along with the list, so it can mark that
        // group.
        groupAdapter = new SaveAccountsAdapter(data, groupUuid);
        recyclerView.setAdapter(groupAdapter);
        // Item clicks in the group list go to the shared ItemClickListener.INSTANCE.
        groupAdapter.g = ItemClickListener.INSTANCE;
        if (!TextUtils.isEmpty(groupUuid)) {
            // Posting defers the work until after the RecyclerView's layout pass has queued, when
            // item views exist. Without a uuid, no scroller is posted.
            recyclerView.post(new SelectedGroupScroller(this, recyclerView));
        }
        findViewById(R.id.btn_left).setOnClickListener(MoveAccountsDialog.this);
        findViewById(R.id.btn_right).setOnClickListener(MoveAccountsDialog.this);

        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_left) {
            dismiss();
        } else if (id == R.id.btn_right) {
            // With no selected group, a toast is shown and the dialog stays open.
            AccountsGroupTable group = groupAdapter.selected;
            if (group == null) {
                ToastUtils.a("请选择手帐本");
                return;
            }
            MoveCallback miCallback = callback;
            // With a null callback, the confirm button does nothing and the dialog stays open.
            // Otherwise the callback must be a PreviewCallback.
            if (miCallback != null) {
                PreviewActivity activity = ((PreviewCallback) miCallback).activity;
                String tag = PreviewActivity.TAG;
                Objects.requireNonNull(activity);
                // A group with an empty UUID only shows a toast. In neither case does this dialog
                // dismiss itself; the confirm dialog opens on top of it.
                if (TextUtils.isEmpty(group.getUUID())) {
                    ToastUtils.a("\u624b\u5e10\u672c\u9519\u8bef");
                } else {
                    MediaUtils.dismissDialog(activity.transferInfo);
                    ConfirmDialogHelper.show(activity, new SyncGroupRunnable(activity, group), MoveDoneRunnable.INSTANCE);
                }
            }
        }
    }

    public interface MoveCallback {

    }
}
