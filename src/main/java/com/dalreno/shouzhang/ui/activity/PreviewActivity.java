/*
 * Displays a single saved note page passed in as JSON and lets the user rename, edit, copy, move,
 * save, share, sync or delete it. onCreate parses the note from the intent and defers edit view
 * setup until the view is attached. It also subscribes to note events, so a recovery or update of
 * the note reloads it and re-renders the preview through loadImage. Most heavier actions are split
 * into a prepare runnable and a done runnable, handed together to ConfirmDialogHelper.run. Those
 * tasks are given this activity and work with its public fields.
 */
package com.dalreno.shouzhang.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import app.base.SimpleBaseActivity;
import app.ui.callback.DeleteNoteTask;
import app.ui.callback.PreviewDeleteTask;
import app.ui.callback.PreviewDownloadCallback;
import app.ui.callback.PreviewExportRunnable;
import app.ui.callback.PreviewInitTask;
import app.ui.callback.PreviewDocumentSetupTask;
import app.ui.callback.PreviewLoadGroupsTask;
import app.ui.callback.PreviewLoadRunnable;
import app.ui.callback.PreviewShareImageTask;
import app.ui.callback.PreviewShareTask;
import app.accounts.dialog.ConfirmDialog;
import app.accounts.dialog.EditAccountDialog;
import app.accounts.dialog.MoveAccountsDialog;
import app.accounts.dialog.SavePictureDialog;
import app.ui.widget.DebouncedClickListener;
import app.media.ConfirmDialogHelper;
import app.media.MediaUtils;
import app.sticker.render.PageDocument;
import app.data.DataStore;

import com.alipay.sdk.app.PayResultActivity;
import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.events.RecoveryAccountsEvent;
import com.dalreno.shouzhang.data.events.UpdateAccountsEvent;
import com.dalreno.shouzhang.data.model.db.AccountsGroupTable;
import com.dalreno.shouzhang.data.model.db.AccountsTable;
import com.draveto.module.editview.EditView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.List;

/**
 * 预览笔记
 */
public class PreviewActivity extends SimpleBaseActivity implements View.OnClickListener {
    public static final String TAG = PreviewActivity.class.getSimpleName();
    public EditView editView;

    public long lastAccountsId;
    public AccountsTable accounts;

    public float scale;
    /**
     * Page renderer whose sourceHeight seeds scale in loadImage, so it must be set before
     * loadImage runs.
     */
    public PageDocument imageHelper;
    public File imageFile;

    /**
     * While this is null, a move click runs the group loading and export tasks. Once it is set,
     * later clicks just show it again.
     */
    public MoveAccountsDialog transferInfo;
    public List<AccountsGroupTable> accountsGroups;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without extras nothing below runs: no layout is set and no event subscription is made.
        if (!hasIntentExtras()) {
            return;
        }

        boolean isValidIntent = false;
        Intent intent = getIntent();
        if (intent != null) {
            String noteJson = intent.getStringExtra("extra_accounts_data");
            if (!TextUtils.isEmpty(noteJson)) {
                isValidIntent = true;
                // The note arrives as Gson JSON under extra_accounts_data. The edit and copy
                // actions use the same key and format when opening EditAccountsActivity.
                accounts = DataStore.getGson().fromJson(noteJson, AccountsTable.class);
            }
        }
        if (!isValidIntent) {
            finishWithAnimation(false);
            return;
        }

        setContentView(R.layout.activity_preview);

        setTitle(accounts.getTitle(), new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                onBackPressed();
            }
        });

        editView = findViewById(R.id.edit_view);
        // Posting queues the setup task on the view, so it runs after this onCreate returns and
        // the view is attached.
        editView.post(new PreviewDocumentSetupTask(this));


        /**
         * http://greenrobot.org/eventbus/documentation/
         *
         * use EventBus.getDefault() and you will get an EventBus set up with the default configuration.
         * Most likely, you want to use the default configuration.
         */
        EventBus.getDefault().register(this);
        PayResultActivity.b_2.Z(this);

        // 设置状态栏的高度
        boolean invalid = false;
        ViewGroup container = findViewById(android.R.id.content);
        ViewGroup rootView = (ViewGroup) container.getChildAt(0);
        if (rootView.getChildCount() > 0) {
            View child = rootView.getChildAt(0);

            child.setTag("TAG_OFFSET");
            // Tag -123 marks a child whose top margin was already increased. A repeat pass skips
            // that child, so the offset is never added twice.
            Object tagValue = child.getTag(-123);
            if (tagValue != null && ((boolean) tagValue)) {
                invalid = true;
            }

            if (!invalid) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
                int left = params.leftMargin;
                // The top margin grows by the value returned from PayResultActivity.b_2.S(). The
                // other three margins are kept as they are.
                int top = params.topMargin + PayResultActivity.b_2.S();
                int right = params.rightMargin;
                int bottom = params.bottomMargin;
                params.setMargins(left, top, right, bottom);
                child.setTag(-123, true);
            }
        }
    }

    public final void loadImage() {
        // The previous file is cleared so nothing uses an image from before the reload. scale is
        // read from the renderer before the load tasks run.
        imageFile = null;

        scale = imageHelper.sourceHeight;

        Runnable prepare = new PreviewLoadRunnable(this);
        Runnable done = new PreviewInitTask(this);
        ConfirmDialogHelper.run(self, prepare, done);
    }

    @Override
    public void onBackPressed() {
        // The screen closes only when checkRateCondition returns false for the exit key; otherwise
        // the back press is absorbed.
        if (!checkRateCondition("rate_condition_exit_preview")) {
            backWithAnimation(true);
        }
    }

    @Override
    public void onClick(View v) {
        if (MediaUtils.isDoubleClick()) {
            return;
        }
        Intent intent;
        Dialog dialog;
        // Cases that break build a dialog and fall through to the single dialog.show() at the end.
        // Cases that return show their own UI or start another screen.
        switch (v.getId()) {
            case R.id.ll_yidong: {
                if (transferInfo == null) {
                    Runnable prepare = new PreviewLoadGroupsTask(this);
                    Runnable done = new PreviewExportRunnable(this);
                    ConfirmDialogHelper.run(this, prepare, done);
                } else {
                    MediaUtils.showDialog(transferInfo);
                }
                return;
            }

            case R.id.action_bar_title:
            case R.id.info: {
                AccountsTable accountsTable = accounts;
                // The dialog receives a callback that wraps this activity, not the activity
                // itself.
                EditAccountDialog.EditCallback callback = new TitleCallback(this);
                dialog = new EditAccountDialog(self, accountsTable, callback);
                break;
            }
            case R.id.edit: {
                analytics.onEvent("um_event_edit_note");
                checkRateCondition("rate_condition_edit_note");
                intent = new Intent(self, EditAccountsActivity.class);
                intent.putExtra("extra_accounts_data", DataStore.getGson().toJson(accounts));
                // Edit and copy send the same JSON and differ only in extra_mode: 1 here and 2 in
                // the copy branch.
                intent.putExtra("extra_mode", 1);
                startActivity(intent);

                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                return;
            }
            case R.id.copy: {
                analytics.onEvent("um_event_copy_note");
                checkRateCondition("rate_condition_copy_note");
                intent = new Intent(self, EditAccountsActivity.class);
                intent.putExtra("extra_accounts_data", DataStore.getGson().toJson(accounts));
                intent.putExtra("extra_mode", 2);
                startActivity(intent);

                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                return;
            }
            case R.id.save: {
                if (released) {
                    return;
                }
                checkRateCondition("rate_condition_save_image");
                SavePictureDialog saveDialog = new SavePictureDialog();
                // The dialog is created with no arguments, so the note, renderer and activity are
                // set through its fields before show.
                saveDialog.mAccounts = accounts;
                saveDialog.helper = imageHelper;
                saveDialog.activity = self;
                saveDialog.show(getSupportFragmentManager(), "savePictureDialog");
                return;
            }
            case R.id.share: {
                self.analytics.onEvent("um_event_share_shouzhang_img");
                checkRateCondition("rate_condition_share_image");
                Runnable prepare = new PreviewShareImageTask(this);
                Runnable done = new PreviewShareTask(this);
                ConfirmDialogHelper.run(self, prepare, done);
                return;
            }
            case R.id.sync: {
                DataStore.logEvent(String.format("%s", "sync"));
                Callback downloadCallback = new PreviewDownloadCallback(this);
                // The download callback is handed to showAdGate under the ad_reward_sync_account
                // key, rather than being started here.
                showAdGate("ad_reward_sync_account", downloadCallback);
                return;
            }
            case R.id.delete: {
                dialog = new ConfirmDialog(self, new ConfirmDialog.ConfirmDialogListener() {

                    @Override
                    public void onRightClick(final ConfirmDialog confirmDialog) {
                        Runnable prepare = new PreviewDeleteTask(PreviewActivity.this);
                        // The confirmation is passed to the done task instead of being dismissed
                        // here, so closing it is left to that task.
                        Runnable done = new DeleteNoteTask(PreviewActivity.this, confirmDialog);
                        ConfirmDialogHelper.run(self, prepare, done);
                    }

                    @Override
                    public void onLeftClick(ConfirmDialog confirmDialog) {
                        confirmDialog.dismiss();
                    }
                });

                ConfirmDialog confirmDialog = (ConfirmDialog) dialog;
                confirmDialog.messageView.setText("确认删除此篇手帐吗？");
                confirmDialog.leftButton.setText("取消");
                confirmDialog.rightButton.setText("删除");
                break;
            }
            default:
                return;
        }

        dialog.show();
    }

    /**
     * MAIN delivery keeps the reload and loadImage on the UI thread, whatever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RecoveryAccountsEvent event) {
        accounts.reload();
        loadImage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateAccountsEvent event) {
        // Delete updates are ignored. For any other update, the event builds the updated table
        // from the current one, which is then reloaded and redrawn.
        if (event.isDelete()) {
            return;
        }
        accounts = event.getAfterUpdateAccountsTable(accounts);
        accounts.reload();
        loadImage();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Lets EditAccountDialog reach this screen's page record and window.
     */
    public static class TitleCallback implements EditAccountDialog.EditCallback {
        public final PreviewActivity this$0;

        public TitleCallback(PreviewActivity activity) {
            this.this$0 = activity;
        }
    }
}
