/*
 * Previews one cloud backup record and lets the user restore it onto the device. The record
 * arrives as JSON in EXTRA_SYNC_HISTORY_DATA and is parsed with the shared Gson; without it, the
 * screen closes before any layout is set. onCreate shows the backup time, then calls
 * SyncFileUtils.syncRestore with the record's filename. An AccountListCallback receives the
 * adapter's item list, the adapter and the loading dialog. The recovery button asks for
 * confirmation; if accepted, it calls syncRestore again with a RestoreCallback. On success it
 * posts RecoveryAccountsEvent, which SyncDataActivity subscribes to so it reloads its accounts.
 */
package com.dalreno.shouzhang.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.SimpleBaseActivity;
import app.ui.callback.SyncDataPreviewAdapter;
import app.accounts.dialog.ConfirmTitleDialog;
import app.accounts.dialog.LoadingDialog;
import app.media.AccountListCallback;
import app.media.MediaUtils;
import app.media.RestoreCallback;
import app.media.SyncFileUtils;
import app.ui.recycler.BaseDelegateAdapter;

import app.common.tools.basic.AssetUtils;
import lib.divider.DecorBuilder;
import app.data.DataStore;

import com.blankj.utilcode.util.ToastUtils;
import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.events.RecoveryAccountsEvent;
import com.dalreno.shouzhang.data.model.LocalSyncAccountsInfo;
import com.dalreno.shouzhang.data.model.SyncHistory;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SyncDataPreviewActivity extends SimpleBaseActivity implements View.OnClickListener {

    public SyncHistory syncHistory;
    public TextView descView;
    public RecyclerView recyclerView;
    public BaseDelegateAdapter<LocalSyncAccountsInfo> accountAdapter;
    public List<LocalSyncAccountsInfo> accountList;

    public SyncDataPreviewActivity() {
        accountList = new ArrayList<>();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!hasIntentExtras()) {
            return;
        }

        // The flag clears only once a non-empty JSON string has been parsed into syncHistory, so
        // later code can rely on syncHistory being assigned.
        boolean hasError = true;
        Intent intent = getIntent();
        if (intent == null) {
            hasError = true;
        } else {
            String syncHistoryData = intent.getStringExtra("EXTRA_SYNC_HISTORY_DATA");
            if (!TextUtils.isEmpty(syncHistoryData)) {
                syncHistory = DataStore.getGson().fromJson(syncHistoryData, SyncHistory.class);
                hasError = false;
            }
        }

        if (hasError) {
            finishWithAnimation(false);
            return;
        }

        setContentView(R.layout.activity_sync_data_preview);

        bindBackButton();

        descView = findViewById(R.id.desc);

        // The creation timestamp is formatted to the second, for example 2000-01-01 12:30:05, and
        // shown after the backup-time label.
        String backupTime = DataStore.formatTime(syncHistory.getCreateTs(), "yyyy-MM-dd HH:mm:ss");
        descView.setText(String.format("备份时间：%s", backupTime));

        recyclerView = findViewById(R.id.recycler_view);

        // Two columns with spacing 20, against four columns and spacing 10 on the sticker grid.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);

        DecorBuilder config = AssetUtils.createDecorBuilder(context);
        config.setBackgroundColor(R.color.transparent);
        config.setSpacing(20, 0);
        config.build().attachTo(recyclerView);

        accountAdapter = new SyncDataPreviewAdapter(
                this, self, R.layout.recycler_view_accounts_list, accountList);
        recyclerView.setAdapter(accountAdapter);

        // 加载该备份中的手帐列表
        String filename = syncHistory.getFilename();
        // A separate loading dialog is created for this preview load and passed to the callback,
        // which owns closing it.
        LoadingDialog loadingDialog = new LoadingDialog(self);
        loadingDialog.show();
        // items is read from the adapter rather than from accountList, so the callback writes into
        // the list the adapter actually renders. Clearing it first means the callback starts from
        // an empty list.
        List<LocalSyncAccountsInfo> items = accountAdapter.items;
        items.clear();
        SyncFileUtils.syncRestore(
                filename, new AccountListCallback(items, accountAdapter, loadingDialog));

        findViewById(R.id.recovery).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (MediaUtils.isDoubleClick()) {
            return;
        }

        int id = view.getId();
        if (id == R.id.recovery) {

            ConfirmTitleDialog confirmDialog = new ConfirmTitleDialog(
                    self,
                    new ConfirmTitleDialog.ConfirmListener() {
                        @Override
                        public void onRightClick(ConfirmTitleDialog dialog) {
                            // The confirm dialog closes before the loading dialog appears, so the
                            // two never stack.
                            dialog.dismiss();


                            final LoadingDialog loadingDialog = new LoadingDialog(self);
                            // When tipView is null, the loading dialog shows without the restore
                            // message.
                            if (null != loadingDialog.tipView) {
                                loadingDialog.tipView.setText("正在从云端恢复数据...");
                            }
                            loadingDialog.show();

                            // RestoreCallback wraps the SyncCallback below; its methods close the
                            // loading dialog and report the outcome.
                            SyncFileUtils.syncRestore(
                                    syncHistory.getFilename(),
                                    new RestoreCallback(
                                            new SyncFileUtils.SyncCallback() {
                                                @Override
                                                public void onSuccess(String message) {
                                                    loadingDialog.dismiss();

                                                    // 通知列表刷新
                                                    EventBus.getDefault().post(new RecoveryAccountsEvent());

                                                    // The success toast and the analytics event come
                                                    // after the broadcast, so the account screen starts
                                                    // reloading first.
                                                    ToastUtils.a("恢复成功");
                                                    analytics.onEvent("um_event_recover");
                                                }

                                                // Downloaded notices change nothing here; only
                                                // success and failure touch the UI.
                                                @Override
                                                public void onDownloaded(String message) {

                                                }

                                                @Override
                                                public void onMessage(String action, int status, String msg) {
                                                    loadingDialog.dismiss();
                                                    ToastUtils.a(String.format("恢复失败，%s", msg));
                                                }

                                                @Override
                                                public void onFailure(String tips) {
                                                    // Failures are routed through onMessage with a null
                                                    // action and status 0, so both failure paths dismiss
                                                    // the loader and show the same toast with the
                                                    // message text.
                                                    onMessage(null, 0, tips);
                                                }
                                            }
                                    ));
                        }

                        @Override
                        public void onLeftClick(ConfirmTitleDialog dialog) {
                            dialog.dismiss();
                        }
                    });

            // Tapping outside or pressing back closes the dialog without restoring, the same as
            // the cancel button.
            confirmDialog.setCanceledOnTouchOutside(true);
            confirmDialog.setCancelable(true);

            String tip = "恢复数据会将该条备份记录中的手帐恢复到本机，覆盖本机上对应的手帐，不影响其它手帐，确定恢复？";

            confirmDialog.titleView.setText("数据恢复");
            confirmDialog.messageView.setText(tip);
            confirmDialog.rightButton.setText("恢复");
            // Right confirms the restore and left cancels, matching onRightClick and onLeftClick
            // above.
            confirmDialog.leftButton.setText("取消");

            confirmDialog.show();

        }
    }

}
