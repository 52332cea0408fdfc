/*
 * Wraps another SyncCallback and turns a ready archive into restored data. Both onSuccess and
 * onDownloaded call restoreData on the directory that SyncFileUtils.unzip extracted into.
 * restoreData imports the accounts and group JSON into the database and hands every other entry to
 * the external files area. Only after that does it report success or a generic failure to the
 * wrapped callback. Messages and failures from upstream go straight to the wrapped callback as
 * failures.
 */
package app.media;

import android.util.Log;

import b.c.a.b.d_2;
import b.c.a.b.f_2;
import b.c.a.b.j;
import app.data.DataStore;

import com.dalreno.shouzhang.InitApp;
import com.dalreno.shouzhang.data.model.db.AccountsGroupTable;
import com.dalreno.shouzhang.data.model.db.AccountsTable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RestoreCallback implements SyncFileUtils.SyncCallback {
    /**
     * Receives the final result; this class never reports success until the restore loop has
     * finished.
     */
    public final SyncFileUtils.SyncCallback callback;

    public RestoreCallback(SyncFileUtils.SyncCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String name) {
        restoreData(name);
    }

    @Override
    public void onDownloaded(String name) {
        restoreData(name);
    }

    /**
     * Only the message text is forwarded; fid and code are dropped and any message is treated as a
     * failure.
     */
    @Override
    public void onMessage(String fid, int code, String message) {
        callback.onFailure(message);
    }

    @Override
    public void onFailure(String message) {
        callback.onFailure(message);
    }

    /**
     * Reads sync_data/unzip/<name>, the same layout unzip writes to. An exception anywhere aborts
     * the loop, but rows already written before it are not undone here.
     */
    public final void restoreData(String name) {
        boolean success = true;
        try {
            long start = System.currentTimeMillis();
            File cacheDirs = InitApp.appContext.getExternalFilesDir("sync_data");
            File unzipCacheDir = new File(cacheDirs, "unzip");
            unzipCacheDir.mkdirs();
            File unzipDir = new File(unzipCacheDir, name);
            AccountsGroupTable currentGroup = null;
            File accountsGroupFile = new File(unzipDir, "accounts_group_db.json");
            // With no group file in the backup, every imported account is reassigned to the
            // device's first existing group. When the group file is present, currentGroup stays
            // null and accounts keep their stored group UUID.
            if (!accountsGroupFile.exists()) {
                currentGroup = AccountsGroupTable.queryFirstGroup();
            }
            List<File> unzipFiles = f_2.i(unzipDir, null);
            // Files are handled in list order with exact name matching, so any other entry falls
            // to the copy branch.
            for (File file : unzipFiles) {
                String fileName = file.getName();
                if (Objects.equals(fileName, "accounts_db.json")) {
                    String text = d_2.a(file);
                    // If the file text is empty, Gson returns null and the for loop throws, which
                    // the catch turns into a failure.
                    ArrayList<AccountsTable> accountsList = DataStore.getGson().fromJson(text, new AccountsTableListToken().getType());
                    for (AccountsTable accounts : accountsList) {
                        if (currentGroup != null) {
                            accounts.setGroupUUID(currentGroup.getUUID());
                        }
                        j.g(Log.DEBUG, SyncFileUtils.TAG, "导入手帐数据到数据库", DataStore.getGson().toJson(accounts));
                        accounts.updateWithUUID();
                    }
                } else if (Objects.equals(fileName, "accounts_group_db.json")) {
                    String text = d_2.a(file);
                    // Group JSON has its path placeholders turned back into this device's paths
                    // before parsing.
                    text = SyncFileUtils.resolvePlaceholders(text);
                    ArrayList<AccountsGroupTable> groupList = DataStore.getGson().fromJson(text, new AccountsGroupListToken().getType());
                    for (AccountsGroupTable group : groupList) {
                        j.g(Log.DEBUG, SyncFileUtils.TAG, "导入手帐组数据到数据库", DataStore.getGson().toJson(group));
                        group.saveWithUUID();
                    }
                } else {
                    // Any other entry is passed together with the external files directory named
                    // after that entry.
                    f_2.a(file, InitApp.appContext.getExternalFilesDir(fileName));
                    j.g(Log.DEBUG, SyncFileUtils.TAG, "恢复数据", file.getName());
                }
            }
            long timeUsed = System.currentTimeMillis() - start;
            // For example, 1234 ms gives 1.234, which is logged as "1.234s".
            double seconds = (double) timeUsed / 1000;
            String s = String.format("恢复成功，耗时：%.3fs", seconds);
            j.g(Log.DEBUG, SyncFileUtils.TAG, s);
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }
        // The callback is invoked outside the try, so an exception thrown by the callback is not
        // reported as a restore failure.
        if (success) {
            j.g(Log.DEBUG, SyncFileUtils.TAG, "恢复成功", name);
            callback.onSuccess(name);
        } else {
            j.g(Log.ERROR, SyncFileUtils.TAG, "恢复失败", name);
            callback.onFailure("未知错误");
        }
    }
}
