/*
 * Lets the user pick local accounts across tabs in a ViewPager2 and back them up, or open the
 * backup history screen. Accounts are loaded through ConfirmDialogHelper.show with a load task and
 * a restore task built on this activity. That happens on create and whenever a
 * RecoveryAccountsEvent arrives on the main thread, so a restore done on the preview screen
 * refreshes this list. The right button starts a backup, which needs at least one selected account
 * before it calls showAdGate with a SyncBackupCallback2. recordOssUsage posts the backup's name
 * and zip size to the server and hands the dialog, path and size to the response callback.
 */
package com.dalreno.shouzhang.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import app.base.SimpleBaseActivity;
import app.accounts.list.SyncAccountsAdapter;
import app.ui.callback.BackupCountCallback;
import app.ui.callback.SyncBackupCallback;
import app.ui.callback.SyncBackupCallback2;
import app.ui.callback.SyncDataCallback;
import app.ui.callback.SyncDataLoadTask;
import app.ui.callback.SyncRestoreTask;
import app.accounts.dialog.LoadingDialog;
import app.media.ConfirmDialogHelper;
import app.media.MediaUtils;
import app.media.SyncFileUtils;
import app.net.HttpClient;

import b.c.a.b.j;

import com.alipay.sdk.app.PayResultActivity;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.dalreno.shouzhang.InitApp;
import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.events.RecoveryAccountsEvent;
import com.dalreno.shouzhang.data.model.SyncDataInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SyncDataActivity extends SimpleBaseActivity implements View.OnClickListener {

    public static final String TAG = SyncDataActivity.class.getSimpleName();

    public TextView rightButton;

    public SyncAccountsAdapter accountAdapter;
    public ViewPager2 viewPager;

    public List<SyncDataInfo> syncDataList;

    public SyncDataActivity() {
        syncDataList = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sync_data);
        PayResultActivity.b_2.Z(this);

        bindBackButton();

        rightButton = findViewById(R.id.btn_right);

        TabLayout tabLayout = findViewById(R.id.tab_layout);
        viewPager = (ViewPager2) findViewById(R.id.vp_sync_accounts);

        // The adapter's selection listener is a BackupCountCallback holding this activity;
        // backup() reads getSelectedAccounts from this same adapter.
        accountAdapter = new SyncAccountsAdapter();
        accountAdapter.selectListener = new BackupCountCallback(this);
        viewPager.setAdapter(accountAdapter);

        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(
                tabLayout,
                viewPager,
                new SyncDataCallback(this));
        // attach must come after the pager has its adapter, because the mediator builds the tabs
        // from the adapter's pages.
        tabLayoutMediator.attach();

        rightButton.setOnClickListener(this);
        findViewById(R.id.sync_history).setOnClickListener(this);

        reloadAccounts();
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RecoveryAccountsEvent recoveryAccountsEvent) {
        j.g(
                3,
                TAG,
                "onMessageEvent RecoveryAccountsEvent");

        // Reloading on every recovery event keeps the tabs in step with the restored data.
        reloadAccounts();
    }

    public final void reloadAccounts() {
        // Clearing Glide's memory cache first means images shown after the reload are fetched
        // again, not taken from cache entries made before it.
        Glide.get(self).clearMemory();

        ConfirmDialogHelper.show(
                self,
                new SyncDataLoadTask(this),
                new SyncRestoreTask(this));
    }


    private void backup() {
        // An empty selection stops here with a toast asking the user to choose accounts, and no ad
        // gate is shown.
        if (accountAdapter.getSelectedAccounts().size() == 0) {
            ToastUtils.a(("请选择需要备份的手帐"));
            return;
        }

        j.g(
                3,
                TAG,
                "选中手帐：" + accountAdapter.getSelectedAccounts());

        showAdGate("ad_reward_sync_account", new SyncBackupCallback2(this));
    }

    /**
     * Static, so the caller passes the activity explicitly. file_size is measured from the zip at
     * syncDataPath; totalSize is not sent but forwarded to SyncBackupCallback.
     */
    public static void recordOssUsage(
            SyncDataActivity syncDataActivity,
            LoadingDialog loadingDialog,
            String syncDataPath,
            long totalSize) {
        HashMap<String, String> map = new HashMap<>();
        map.put("package_name", InitApp.appContext.getPackageName());
        map.put("workspace", "sync_data");
        map.put("filename", syncDataPath);
        map.put("file_size", String.valueOf(SyncFileUtils.getZipSize(syncDataPath)));
        map.put("file_desc", "");

        HttpClient.SingletonHolder.instance.enqueuePost(
                "https://backend.example/api/user/record_user_oss_used/",
                map,
                new SyncBackupCallback(
                        syncDataActivity, loadingDialog, syncDataPath, totalSize));
    }

    @Override
    public void onClick(View view) {
        // Rapid repeat taps are dropped before dispatch, so a backup or the history screen cannot
        // be started twice.
        if (MediaUtils.isDoubleClick()) {
            return;
        }

        int id = view.getId();
        if (id == R.id.btn_right) {
            backup();
        } else if (id == R.id.sync_history) {
            startActivity(new Intent(self, SyncHistoryActivity.class));
            // The slide animation is set right after startActivity so it applies to this
            // transition.
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

            analytics.onEvent("um_event_view_backup_record");
        }

    }
}
