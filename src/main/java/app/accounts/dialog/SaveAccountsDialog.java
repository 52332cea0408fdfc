/*
 * Centered dialog that asks for a title and a target group before the edited item is saved. Groups
 * appear in a horizontal list backed by SaveAccountsAdapter, whose selected field holds the
 * choice. GroupListScroller brings a preselected group into view after layout. The right button
 * checks the selection, fills in a default title, and reaches the EditAccountsActivity behind the
 * listener. For modes 2 and 3 it clears the item's identifiers, then starts ConfirmDialogHelper
 * with the persist and save tasks.
 */
package app.accounts.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.accounts.list.SaveAccountsAdapter;
import app.media.ConfirmDialogHelper;
import app.ui.callback.EditAccountsCallback;
import app.ui.callback.EditAccountsPersistTask;
import app.ui.callback.EditAccountsSaveTask;

import com.blankj.utilcode.util.ToastUtils;
import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.model.db.AccountsGroupTable;
import com.dalreno.shouzhang.ui.activity.EditAccountsActivity;

import lib.divider.DecorBuilder;
import lib.divider.RecyclerViewDecorator;
import app.common.tools.basic.AssetUtils;

import java.util.List;

public class SaveAccountsDialog extends Dialog implements View.OnClickListener {
    /*
     * 默认值
     * */
    public static final int DEFAULT_VALUE = 0;
    /*
     * 适配器
     * */
    public final SaveAccountsAdapter adapter;
    /*
     * 名称编辑框
     * */
    public final EditText nameEdit;
    /*
     * 分组列表
     * */
    public final List<AccountsGroupTable> groups;
    /*
     * 保存分组回调
     * */
    public SaveListener saveListener;

    /**
     * groupUUID names the group to preselect; the name is not prefilled when it is empty or the
     * default 无题, so the field stays blank.
     */
    public SaveAccountsDialog(@NonNull AppCompatActivity context, String groupUUID, String name, List<AccountsGroupTable> groups, SaveListener saveListener) {
        super(context, R.style.BaseDialog);
        setContentView(R.layout.dialog_save_accounts);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        this.groups = groups;
        this.saveListener = saveListener;
        nameEdit = findViewById(R.id.name);
        if (!TextUtils.isEmpty(name) && !name.equals("无题")) {
            nameEdit.setText(name);
        }
        RecyclerView recyclerView = findViewById(R.id.recy_group);
        // Spacing-only decoration that also puts gaps before the first item and after the last,
        // not just between items.
        DecorBuilder decorBuilder = AssetUtils.createDecorBuilder(context);
        decorBuilder.asSpace = true;
        decorBuilder.showFirstDivider = true;
        decorBuilder.showLastDivider = true;
        decorBuilder.setSpacing(18, 1);
        RecyclerViewDecorator decorator = decorBuilder.build();
        decorator.attachTo(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        adapter = new SaveAccountsAdapter(groups, groupUUID);
        recyclerView.setAdapter(adapter);
        adapter.g = ItemClickPlaceholder.instance;
        if (!TextUtils.isEmpty(groupUUID)) {
            // Posted so the scroll runs after the list is laid out; without a groupUUID nothing is
            // preselected, so there is nothing to scroll to.
            recyclerView.post(new GroupListScroller(this, recyclerView));
        }
        findViewById(R.id.btn_left).setOnClickListener(this);
        findViewById(R.id.btn_right).setOnClickListener(this);
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btn_left) {
            dismiss();
        } else if (viewId == R.id.btn_right) {
            // The group comes only from the adapter's selection; with none selected, a toast is
            // shown and the dialog stays open.
            AccountsGroupTable group = adapter.selected;
            if (group == null) {
                ToastUtils.a("请选择手帐本");
                return;
            }
            String name = nameEdit.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                // A blank title becomes 无题, the same value the constructor declines to show as
                // text.
                name = "无题";
            }
            if (null != saveListener) {
                // Precondition: saveListener must be an EditAccountsCallback, or this cast throws.
                EditAccountsActivity editActivity = ((EditAccountsCallback) saveListener).activity;
                int openType = editActivity.mode;
                // Only modes 2 and 3 reset the identifiers; other modes pass the item to the
                // persist task unchanged.
                if (openType == 2 || openType == 3) {
                    // 清除手帐原有的标识
                    editActivity.accounts.setId(null);
                    editActivity.accounts.setUUID(null);
                    editActivity.accounts.setGroupUUID(null);
                }
                // This method does not dismiss the dialog itself; the persist and save tasks
                // receive the activity, the title and the group.
                ConfirmDialogHelper.show(editActivity.self, new EditAccountsPersistTask(editActivity, name, group), new EditAccountsSaveTask(editActivity));
            }
        }
    }

    /*
     * 保存回调
     * */
    public interface SaveListener {
    }
}
