/*
 * Turns a downloaded backup into rows for the preview grid. onSuccess and onDownloaded both read
 * the unzipped backup named by their argument and build one LocalSyncAccountsInfo per journal.
 * Then, on the main thread, they close the dialog, append the rows to the shared items list and
 * refresh the adapter. Every failure, including onMessage, goes through onFailure, which closes
 * the dialog on the main thread and passes the message on. Rows are only ever appended to items,
 * never cleared.
 */
package app.media;

import app.accounts.dialog.LoadingDialog;
import app.data.DataStore;
import app.ui.recycler.BaseDelegateAdapter;
import b.c.a.b.d_2;

import com.blankj.utilcode.util.ToastUtils;
import com.dalreno.shouzhang.InitApp;
import com.dalreno.shouzhang.data.model.LocalSyncAccountsInfo;
import com.dalreno.shouzhang.data.model.db.AccountsTable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the journals of a downloaded backup (its accounts_db.json, with the previews unzipped
 * beside it) in the preview grid.
 */
public class AccountListCallback implements SyncFileUtils.SyncCallback {
    public final List<LocalSyncAccountsInfo> items;
    public final BaseDelegateAdapter<LocalSyncAccountsInfo> adapter;
    public final LoadingDialog dialog;

    public AccountListCallback(List<LocalSyncAccountsInfo> items, BaseDelegateAdapter<LocalSyncAccountsInfo> adapter, LoadingDialog dialog) {
        this.items = items;
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(String name) {
        onDownloaded(name);
    }

    @Override
    public void onDownloaded(String name) {
        // The folder is sync_data/unzip/<name>, so the backup must already be unzipped under the
        // same name it was downloaded as.
        File unzipDir = new File(new File(InitApp.appContext.getExternalFilesDir("sync_data"), "unzip"), name);
        ArrayList<LocalSyncAccountsInfo> list = new ArrayList<>();
        try {
            String text = d_2.a(new File(unzipDir, "accounts_db.json"));
            // A missing file, bad JSON, or a null list from Gson that throws in the loop all end
            // in the catch below.
            ArrayList<AccountsTable> accountsList = DataStore.getGson().fromJson(text, new AccountsTableListToken().getType());
            for (AccountsTable accounts : accountsList) {
                // Each preview is found by the journal's UUID inside accounts_preview; the File is
                // passed on whether or not it exists.
                File preview = new File(new File(unzipDir, "accounts_preview"), accounts.getUUID());
                list.add(new LocalSyncAccountsInfo(accounts.getUUID(), accounts.getTitle(), preview, accounts.getUpdateTs()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Returning here means neither the dialog dismissal nor the list from the success path
            // also runs.
            onFailure("未知错误");
            return;
        }
        // The list is built off the main thread, but it only reaches items on the main thread,
        // where the adapter reads it.
        InitApp.runOnMainThread(() -> {
            dialog.dismiss();
            items.addAll(list);
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public void onMessage(String name, int code, String message) {
        // The name and code are dropped; only the message is passed on.
        onFailure(message);
    }

    @Override
    public void onFailure(String message) {
        InitApp.runOnMainThread(() -> {
            dialog.dismiss();
            ToastUtils.a(String.format("加载失败，%s", message));
        });
    }
}
