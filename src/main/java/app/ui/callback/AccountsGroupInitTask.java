/*
 * Sets up the GreenDao database and, on the first run only, moves the app to multi-group mode. It
 * creates a default accounts group, makes it the current one, reassigns every stored account to
 * it, and then fills in the group's title and cover. A preferences flag keeps the migration from
 * running twice. In this method the flag is set to true only on the local-cover path. On the
 * remote path the group is handed to an AccountsGroupListener through a CategoryLoadThread
 * instead.
 */
package app.ui.callback;

import android.text.TextUtils;

import app.base.AccountsGroupListener;
import app.common.Logger;
import app.remotedata.CategoryLoadThread;
import app.data.DataStore;

import com.dalreno.shouzhang.InitApp;
import com.dalreno.shouzhang.data.model.CoverInfo;
import com.dalreno.shouzhang.data.model.db.AccountsGroupTable;
import com.dalreno.shouzhang.data.model.db.AccountsTable;
import com.dalreno.shouzhang.database.greenDao.GreenDaoManager;

import java.util.List;

/**
 * 初始化数据库，首次运行时创建默认账本组
 */
public final class AccountsGroupInitTask implements Runnable {

    /**
     * Shared instance; run() keeps no state in fields, so one object serves every caller.
     */
    public static final AccountsGroupInitTask INSTANCE = new AccountsGroupInitTask();

    @Override
    public final void run() {
        // This runs before the flag check, so the database is set up even when the migration is
        // skipped.
        GreenDaoManager.getInstance().initGreenDao();

        // The flag defaults to false, so a fresh install or cleared preferences takes the
        // migration branch.
        boolean groupInit = DataStore.prefs().preferences.getBoolean("KEY_IS_MULTI_ACCOUNTS_GROUP_INIT", false);
        if (groupInit) {
            Logger.log(3, "db", "initGroup 多帐本已初始化 return");
        } else {
            Logger.log(3, "db", "initGroup");
            try {
                //创建默认账本组
                AccountsGroupTable group = AccountsGroupTable.initAccountsGroup();
                // The new group becomes the current one before any account is moved into it.
                DataStore.putString("KEY_CURRENT_ACCOUNTS_GROUP_UUID", group.getUUID());
                //将之前的账本全部指定给这个账本组
                List<AccountsTable> orderList = AccountsTable.queryAccountsList();
                // Accounts are saved one at a time. If a save fails midway, the earlier accounts
                // already point at the new group, and the catch below only resets the flag.
                for (AccountsTable accounts : orderList) {
                    accounts.setGroupUUID(group.getUUID());
                    accounts.saveAccounts();
                }
                //封面数据迁正
                group.setTitle(DataStore.prefs().preferences.getString("KEY_ACCOUNTS_GROUP_NAME", "我的手帐本"));
                //先检索有没有本地封面
                String coverFilePath = DataStore.prefs().preferences.getString("KEY_ACCOUNTS_GROUP_COVER_LOCAL_FILE_PATH", "");
                // TextUtils.isEmpty treats null and an empty path alike, and both fall through to
                // the remote branch.
                if (!TextUtils.isEmpty(coverFilePath)) {
                    Logger.log(3, "db", "本地图片 封面数据矫正：" + coverFilePath);
                    CoverInfo coverInfo = CoverInfo.local();
                    coverInfo.setLocalFilePath(coverFilePath);
                    group.setCoverStr(DataStore.gson().toJson(coverInfo));
                    group.saveAccountsGroup();
                    // Only this branch saves the group and marks the migration done within this
                    // method.
                    DataStore.putBoolean("KEY_IS_MULTI_ACCOUNTS_GROUP_INIT", true);
                } else {
                    //如果本地没有封面，就去检索一下远程数据
                    //远程默认封面
                    Logger.log(3, "db", "旧版json 封面数据矫正：LoadRemoteDataListThread");
                    // On this branch the title set above is not saved by this method. The group
                    // object goes to AccountsGroupListener along with the remote cover data.
                    CategoryLoadThread loadThread = new CategoryLoadThread(InitApp.appContext, "", "remotedata/cover_dalreno_with_file.json", new AccountsGroupListener(group));
                    loadThread.loadData();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception clears the flag, so the next run retries the whole migration from
                // the start.
                DataStore.putBoolean("KEY_IS_MULTI_ACCOUNTS_GROUP_INIT", false);
            }
        }
    }

}
