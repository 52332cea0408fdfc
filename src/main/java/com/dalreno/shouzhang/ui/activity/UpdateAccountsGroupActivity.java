/*
 * Edits an existing notebook group or creates a new one, chosen by the "EXTRA_MODE" extra: mode 2
 * loads the group passed in "EXTRA_GROUP_DATA" and shows the delete button, and any other mode
 * builds a fresh AccountsGroupTable and shows the save button. Saving, deleting, counting, cover
 * and password-type changes run as runnables on AsyncExecutor against an AccountsGroupViewModel
 * whose group field is the same object this screen edits, and results come back through three
 * LiveData observers. The views are redrawn by refreshUi whenever an UpdateAccountsGroupEvent
 * arrives on the main thread, which needs the EventBus registration done at the end of onCreate.
 */
package com.dalreno.shouzhang.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import app.base.BackButtonListener;
import app.base.SimpleBaseActivity;
import app.ui.callback.GroupCreateObserver;
import app.ui.callback.GroupDeleteObserver;
import app.ui.callback.GroupUpdateObserver;
import app.ui.callback.PasswordChangedCallback;
import app.ui.callback.UpdateAccountsGroupCallback;
import app.ui.callback.UpdateAccountsGroupListener;
import app.ui.callback.UpdateGroupCallback;
import app.accounts.dialog.ConfirmDialog;
import app.accounts.dialog.GroupPasswordDialog;
import app.accounts.dialog.LoadingDialog;
import app.accounts.dialog.RenameGroupDialog;
import app.viewmodel.accounts.AccountsGroupViewModel;
import app.viewmodel.accounts.CountGroupAccountsRunnable;
import app.viewmodel.accounts.DeleteGroupRunnable;
import app.viewmodel.accounts.SaveGroupRunnable;
import app.viewmodel.accounts.SetGroupCoverRunnable;
import app.viewmodel.accounts.SetGroupTypeRunnable;
import app.media.AsyncExecutor;
import app.media.MediaUtils;
import app.remotedata.RemoteItem;
import app.common.tools.basic.AssetUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.events.UpdateAccountsGroupEvent;
import com.dalreno.shouzhang.data.model.CoverInfo;
import com.dalreno.shouzhang.data.model.db.AccountsGroupTable;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UpdateAccountsGroupActivity extends SimpleBaseActivity implements View.OnClickListener {
    public static final int DEFAULT_MODE = 0;
    /**
     * 2 means editing an existing group and any other value means creating one; it is also handed
     * to SetGroupCoverRunnable and SetGroupTypeRunnable.
     */
    public int mode = 2;
    public TextView titleText;
    public TextView coverName, accountsName, accountsCount;
    public ImageView coverImage;
    public ConfirmDialog deleteDialog, passwordDialog;
    public View changePwLayout, saveButton, deleteButton;
    public RenameGroupDialog nameDialog;
    public RequestOptions requestOptions;
    public AccountsGroupViewModel viewModel;
    public AccountsGroupTable group;
    public LoadingDialog loadingDialog;
    public CoverInfo cover;
    /**
     * Formatted into accountsCount by refreshUi, for example 12 becomes "共12篇".
     */
    public long articleCount;
    /**
     * Comes from "EXTRA_GROUP_COUNT" with a default of 0, so when the extra is missing the delete
     * button always refuses, since deletion needs more than one group.
     */
    public int groupCount;
    /**
     * Decides whether switching on a password first shows a confirm dialog (another protected
     * group exists) or opens the password dialog directly.
     */
    public boolean hasPasswordGroup;

    public AppCompatCheckedTextView rbBtnNo, rbBtnYes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_accounts_group);
        Window window = getWindow();
        if (window != null) {
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        titleText = findViewById(R.id.tv_name);
        coverName = findViewById(R.id.cover_name);
        coverImage = findViewById(R.id.iv_book);
        accountsName = findViewById(R.id.accounts_name);
        accountsCount = findViewById(R.id.accounts_count);
        changePwLayout = findViewById(R.id.ll_change_pw);
        saveButton = findViewById(R.id.iv_save);
        deleteButton = findViewById(R.id.iv_delete);
        titleText.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

        changePwLayout.setOnClickListener(this);
        findViewById(R.id.cover).setOnClickListener(this);
        findViewById(R.id.group_title).setVisibility(View.GONE);

        rbBtnNo = findViewById(R.id.rb_btn_no);
        rbBtnYes = findViewById(R.id.rb_btn_yes);

        rbBtnNo.setOnClickListener(this);
        rbBtnYes.setOnClickListener(this);

        // Scoped to this activity, and each observer below is bound to its lifecycle, so results
        // posted after destruction are not delivered to it.
        viewModel = new ViewModelProvider(this).get(AccountsGroupViewModel.class);
        viewModel.groupState.observe(this, new GroupUpdateObserver(this));
        viewModel.savedGroup.observe(this, new GroupCreateObserver(this));
        viewModel.deletedGroup.observe(this, new GroupDeleteObserver(this));

        Intent intent = getIntent();
        // Defaults to 2, so a caller that omits the extra gets edit mode and must then supply the
        // group.
        mode = intent.getIntExtra("EXTRA_MODE", 2);
        groupCount = intent.getIntExtra("EXTRA_GROUP_COUNT", 0);
        hasPasswordGroup = intent.getBooleanExtra("EXTRA_HAS_PW_GROUP", false);
        String title;
        if (mode == 2) {
            title = "编辑手帐本";
            saveButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.VISIBLE);
            // When the extra is absent the group stays null and the activity finishes below
            // without showing anything.
            Serializable serializableExtra = intent.getSerializableExtra("EXTRA_GROUP_DATA");
            if (serializableExtra != null) {
                group = (AccountsGroupTable) serializableExtra;
            }
        } else {
            title = "新建手帐本";
            saveButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.GONE);
            group = new AccountsGroupTable();
            // The new group gets its default values from preInit and then has its create timestamp
            // cleared.
            group.preInit();
            group.setCreateTs(null);
        }
        // Only edit mode can reach this, since create mode always builds a group.
        if (group == null) {
            finish();
            return;
        }

        // The runnables read the group through the view model, so it must be set before the count
        // runnable starts on the next line.
        viewModel.group = group;
        AsyncExecutor.execute(new CountGroupAccountsRunnable(viewModel, group));
        setTitle(title, new BackButtonListener(this));
        adService.showBannerAd("ad_banner_edit_notebook", findViewById(R.id.ads_container));
        // Registering last means the early return above never leaves a registered subscriber for
        // an activity that is finishing.
        EventBus.getDefault().register(this);
    }

    /**
     * One LoadingDialog is reused across save, delete and cover changes; when its tipView is null
     * the message is simply not shown.
     */
    public final void showLoading(String message) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (loadingDialog.tipView != null) {
            loadingDialog.tipView.setText(message);
        }
        MediaUtils.showDialog(loadingDialog);
    }

    /**
     * Copies the group into the views: a type of 1 marks a password-protected group, which checks
     * the "yes" button and shows the change-password row, and any other type checks "no" and hides
     * it.
     */
    public final void refreshUi() {
        titleText.setText(group.getTitle());
        boolean hasPw = group.getType() == 1;
        if (hasPw) {
            rbBtnYes.setChecked(true);
            rbBtnNo.setChecked(false);
        } else {
            rbBtnYes.setChecked(false);
            rbBtnNo.setChecked(true);
        }
        changePwLayout.setVisibility(hasPw ? View.VISIBLE : View.GONE);

        // Built once and reused; GranularRoundedCorners takes top-left, top-right, bottom-right,
        // bottom-left, so the left corners get 12dp and the right corners 20dp.
        if (requestOptions == null) {
            int radius = AssetUtils.dpToPx(12f);
            int scaledRadius = AssetUtils.dpToPx(20f);
            requestOptions = RequestOptions.bitmapTransform(new GranularRoundedCorners(radius, scaledRadius, scaledRadius, radius));
        }
        accountsName.setText(group.getTitle());
        cover = group.getCoverData();
        // A local cover loads straight from its file path; a remote one is downloaded first, with
        // a loading drawable shown when the download starts.
        if (cover.isLocal()) {
            Glide.with(this).load(cover.getLocalFilePath()).apply(requestOptions).into(coverImage);
        } else {
            RemoteItem item = cover.getRemoteData();
            item.download(UpdateAccountsGroupActivity.this, new RemoteItem.DownloadCallback() {
                @Override
                public boolean isCancelled() {
                    // Always false, so this screen never cancels the cover download.
                    return false;
                }

                @Override
                public void onSuccess(Uri file) {
                    // A download that finishes after the activity is released must not load into
                    // its views.
                    if (released) {
                        return;
                    }
                    Glide.with(UpdateAccountsGroupActivity.this).asDrawable().load(file).apply(requestOptions).into(coverImage);
                }

                @Override
                public void onProgress(long done, long total) {
                }

                @Override
                public void onStart() {
                    coverImage.setImageResource(R.drawable.remotedata_ic_loading);
                }
            });
        }
        coverName.setText(cover.getSimpleName());

        // For example an articleCount of 5 gives "共5篇".
        String accounts = String.format("共%s篇", articleCount);
        accountsCount.setText(accounts);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the cover picker started from the cover click; a cancelled pick
        // or missing data does nothing.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            String extra_cover_data = data.getStringExtra("extra_cover_data");
            showLoading("正在修改手帐本");
            AsyncExecutor.execute(new SetGroupCoverRunnable(viewModel, extra_cover_data, mode));
        }

    }

    @Override
    public void onClick(View v) {
        // Rapid repeated taps are dropped before any dialog or task is started.
        if (MediaUtils.isDoubleClick()) {
            return;
        }
        // Cases that set dialog have it shown once after the switch; the password-on case shows
        // its own dialogs instead.
        Dialog dialog = null;
        switch (v.getId()) {
            case R.id.tv_name:
                // Created on the first tap only, so it keeps the title the group had at that
                // moment.
                if (nameDialog == null) {
                    nameDialog = new RenameGroupDialog(this, group.getTitle(), new UpdateAccountsGroupCallback(this));
                }
                dialog = nameDialog;
                break;
            case R.id.iv_save: {
                String title = titleText.getText().toString().trim();
                // A blank or whitespace-only title falls back to "我的手帐本".
                if (TextUtils.isEmpty(title)) {
                    title = "我的手帐本";
                }
                group.setTitle(title);
                showLoading("正在创建手帐本");
                AsyncExecutor.execute(new SaveGroupRunnable(viewModel, group));
            }
            break;
            case R.id.iv_delete: {
                // At least one group must remain, so with one group or fewer only a toast is
                // shown.
                if (groupCount <= 1) {
                    ToastUtils.a("无法删除，必须保留一个手帐本");
                    break;
                }
                // Built once with its button and message texts, then reused on later taps.
                if (deleteDialog == null) {
                    deleteDialog = new ConfirmDialog(this, new ConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void onRightClick(ConfirmDialog dialog) {
                            showLoading("正在删除手帐本");
                            AsyncExecutor.execute(new DeleteGroupRunnable(viewModel, group));
                            dialog.dismiss();
                        }

                        @Override
                        public void onLeftClick(ConfirmDialog dialog) {
                            dialog.dismiss();
                        }
                    });
                    deleteDialog.leftButton.setText("取消");
                    deleteDialog.rightButton.setText("删除");
                    deleteDialog.messageView.setText("确认删除该手帐本吗");

                }
                dialog = deleteDialog;
            }
            break;
            case R.id.ll_change_pw: {
                dialog = new GroupPasswordDialog(this, 3, PasswordChangedCallback.INSTANCE);
            }
            break;
            case R.id.rb_btn_yes: {

                // Acts only while the group is unprotected; tapping "yes" on an already protected
                // group does nothing.
                if (group.getType() == 0) {
                    if (hasPasswordGroup) {
                        if (passwordDialog == null) {
                            passwordDialog = new ConfirmDialog(this, new UpdateAccountsGroupListener(this));
                            passwordDialog.messageView.setText(getString(R.string.pw_tip));
                            passwordDialog.rightButton.setText("确定");
                        }
                        MediaUtils.showDialog(passwordDialog);
                    } else {
                        GroupPasswordDialog passwordDialog = new GroupPasswordDialog(this, 1, new UpdateGroupCallback(this));
                        MediaUtils.showDialog(passwordDialog);
                    }
                }
            }
            break;
            case R.id.rb_btn_no: {
                // Clearing a password is offered only for a protected group.
                if (group.getType() == 1) {
                    ConfirmDialog confirmDialog = new ConfirmDialog(this, new ConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void onRightClick(ConfirmDialog dialog) {
                            dialog.dismiss();
                            // The dialog is dismissed before the type change is queued, and no
                            // loading dialog is shown for it.
                            AsyncExecutor.execute(new SetGroupTypeRunnable(viewModel, false, mode));
                        }

                        @Override
                        public void onLeftClick(ConfirmDialog dialog) {
                            dialog.dismiss();
                        }
                    });
                    confirmDialog.messageView.setText("确定清除帐本密码吗");
                    dialog = confirmDialog;
                }
            }
            break;
            case R.id.cover: {
                // Uses request code 1 so onActivityResult picks up the chosen cover.
                startActivityForResult(new Intent(self, CoverListActivity.class), 1);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
            break;
        }
        if (dialog != null) {
            MediaUtils.showDialog(dialog);
        }
    }

    /**
     * Runs on the main thread because refreshUi touches views, whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateAccountsGroupEvent event) {
        refreshUi();
    }

}
