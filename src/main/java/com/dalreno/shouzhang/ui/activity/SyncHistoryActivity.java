/*
 * Lists the user's cloud backup records from the server and explains the backup policy in a
 * dialog. loadHistory posts the package name and workspace and shows a loading dialog. On a
 * response it parses a SyncHistoryListResult. A successful result goes to a SyncUsageRunnable run
 * on the main thread; an unsuccessful one calls the result's own status-code handling. The list is
 * wrapped in an EmptyStateAdapter, so an empty history shows a placeholder layout.
 */
package com.dalreno.shouzhang.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.SimpleBaseActivity;
import app.ui.callback.SyncHistoryAdapter;
import app.ui.callback.SyncUsageRunnable;
import app.accounts.dialog.ConfirmTitleDialog;
import app.accounts.dialog.LoadingDialog;
import app.media.MediaUtils;
import app.net.HttpClient;
import app.ui.recycler.EmptyStateAdapter;

import app.common.tools.basic.AssetUtils;
import lib.divider.DecorBuilder;
import app.data.DataStore;

import com.blankj.utilcode.util.ToastUtils;
import com.dalreno.shouzhang.InitApp;
import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.model.SyncHistory;
import com.dalreno.shouzhang.data.model.SyncHistoryListResult;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SyncHistoryActivity extends SimpleBaseActivity implements View.OnClickListener {

    public static final int DEFAULT_FLAG = 0;

    public TextView descView;
    public RecyclerView recyclerView;

    public List<SyncHistory> historyList;

    public SyncHistoryActivity() {
        historyList = new ArrayList<>();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sync_history);

        bindBackButton();

        descView = findViewById(R.id.desc);

        recyclerView = findViewById(R.id.recycler_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        DecorBuilder config = AssetUtils.createDecorBuilder(context);
        config.setBackgroundColor(R.color.transparent);
        config.setSpacing(20, 0);
        config.build().attachTo(recyclerView);

        SyncHistoryAdapter adapter = new SyncHistoryAdapter(
                this, self, R.layout.recycler_view_sync_history_item, historyList);
        // The wrapper delegates to SyncHistoryAdapter and uses list_empty_view as its empty-state
        // layout.
        EmptyStateAdapter emptyViewAdapter = new EmptyStateAdapter(adapter);
        emptyViewAdapter.layoutId = R.layout.list_empty_view;
        recyclerView.setAdapter(emptyViewAdapter);

        // History is not cached, so every creation, including after a rotation, fetches again.
        loadHistory();

        findViewById(R.id.sync_desc).setOnClickListener(this);
    }


    public final void loadHistory() {
        HashMap<String, String> map = new HashMap<>();
        map.put("package_name", InitApp.appContext.getPackageName());
        // The workspace value matches the one recordOssUsage sends in SyncDataActivity, so this
        // query covers the backups recorded there.
        map.put("workspace", "sync_data");
        LoadingDialog loadingDialog = new LoadingDialog(self);
        loadingDialog.show();

        HttpClient.SingletonHolder.instance.enqueuePost(
                "https://backend.example/api/user/query_user_oss_record/",
                map,
                new HistoryListCallback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // On a network failure the dialog just closes, and the list keeps whatever
                        // it held.
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // okhttp calls these methods on its own worker threads. The dialog is
                        // dismissed before parsing, so it closes for every response.
                        loadingDialog.dismiss();

                        ResponseBody responseBody = response.body();
                        if (responseBody != null) {
                            // string() reads the whole body and can be called only once per
                            // response.
                            String resultData = responseBody.string();
                            SyncHistoryListResult result = DataStore.getGson().fromJson(resultData, SyncHistoryListResult.class);
                            // The check is on the parsed result, not on the HTTP status, so an
                            // HTTP error whose body parses still takes one of these two branches.
                            if (result.isSuccessful()) {
                                // The list is replaced and the UI refreshed on the main thread.
                                InitApp.runOnMainThread(new SyncUsageRunnable(this, result));
                            } else {
                                result.handleStatusCode();
                            }

                        } else {
                            // A null body shows a network-error toast instead of parsing.
                            ToastUtils.a(("网络异常"));
                        }
                    }
                });
    }


    public abstract class HistoryListCallback implements okhttp3.Callback {
        /**
         * Inside the anonymous subclass, this is the callback, and activity gives that code a
         * direct handle on the enclosing screen. SyncUsageRunnable receives the callback.
         */
        public final SyncHistoryActivity activity = SyncHistoryActivity.this;
    }

    @Override
    public void onClick(View view) {
        if (MediaUtils.isDoubleClick()) {
            return;
        }
        if (view.getId() == R.id.sync_desc) {
            ConfirmTitleDialog confirmDialog = new ConfirmTitleDialog(
                    self,
                    new ConfirmTitleDialog.ConfirmListener() {
                        @Override
                        public void onRightClick(ConfirmTitleDialog dialog) {
                            // Both buttons only dismiss, because the dialog is purely
                            // informational.
                            dialog.dismiss();
                        }

                        @Override
                        public void onLeftClick(ConfirmTitleDialog dialog) {
                            dialog.dismiss();
                        }
                    });

            confirmDialog.setCanceledOnTouchOutside(true);
            confirmDialog.setCancelable(true);

            String tip = "数据云端备份是VIP功能，存储在云端的数据会依据您的VIP身份进行保存，您的VIP到期后，我们会对您的数据额外延期保存3个月，之后如果您没有续费，我们将择期删除您的备份数据。";

            confirmDialog.titleView.setText("备份数据说明");
            confirmDialog.messageView.setText(tip);
            // Only the right button's label is set here; the left button keeps whatever text the
            // dialog gives it.
            confirmDialog.rightButton.setText("我知道了");

            confirmDialog.show();
        }
    }
}
