/*
 * Opens a downloaded template in the account editor. It copies the source file into the zip cache,
 * unzips the archive named by the template's md5 into its own unzip folder, and writes a success
 * marker so later runs skip extraction. Files whose parent folder is accounts_data are rewritten
 * through SyncFileUtils.resolvePlaceholders. It then walks the unzipped files, takes the account
 * UUID from accounts_db.json, and copies every other entry into the external files folder of the
 * same name. With a UUID it starts EditAccountsActivity in mode 3; without one it shows a
 * storage-error toast.
 */
package app.ui.callback;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.download.UnzipLog;
import app.media.AccountsTableListToken;
import app.media.SyncFileUtils;

import app.data.DataStore;

import com.blankj.utilcode.util.ToastUtils;
import com.dalreno.shouzhang.InitApp;
import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.model.TempInfo;
import com.dalreno.shouzhang.data.model.db.AccountsTable;
import com.dalreno.shouzhang.ui.activity.EditAccountsActivity;
import com.dalreno.shouzhang.ui.activity.TemplateActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ImportTemplateTask implements Runnable {

    public final TemplateDownloadListener host;
    public final Uri templateUri;
    public final TempInfo info;

    public ImportTemplateTask(
            TemplateDownloadListener host,
            Uri templateUri,
            TempInfo info) {
        this.host = host;
        this.templateUri = templateUri;
        this.info = info;
    }

    @Override
    public final void run() {
        // Returns at once if the activity is already closing, so no extraction or copying is done
        // for a screen that is going away.
        final TemplateActivity activity = host.activity;
        if (activity.isFinishing()) {
            return;
        }

        final String TAG = TemplateActivity.TAG;

        b.c.a.b.j.g(3, TAG, templateUri);

        Context context = activity.self;
        File cacheDir = context.getExternalFilesDir("accounts_template");
        File to_cache = new File(cacheDir, "zip");
        to_cache.mkdirs();

        File from = b.c.a.b.i.y(templateUri);
        File to = new File(to_cache, from.getName());
        // The copy is made only if a file with that name is not already in the cache, so an
        // existing file is never overwritten.
        if (!to.exists()) {
            b.c.a.b.f_2.a(from, to);
        }

        b.c.a.b.j.g(3, TAG, to.getAbsolutePath());

        // The md5 names both the zip file read below and its unzip folder, so each template gets
        // its own folder.
        String md5 = info.getMd5();
        boolean result;
        try {
            long start = System.currentTimeMillis();
            File templateDir = InitApp.appContext.getExternalFilesDir("accounts_template");
            File zipDir = new File(templateDir, "zip");
            zipDir.mkdirs();
            File unzipDir = new File(templateDir, "unzip");
            unzipDir.mkdirs();
            File zipFile = new File(zipDir, md5);
            File targetDir = new File(unzipDir, md5);
            // marker file written once a template has been fully unzipped
            File successFile = new File(targetDir, "success");
            // When the marker exists, the whole extraction, including the entry check, is skipped
            // and result is still true.
            if (successFile.exists()) {
                b.c.a.b.j.g(3, UnzipLog.TAG, "本地已解压过此文件", md5);
            } else {
                // Runs before any file is written; an entry that would land outside targetDir
                // throws, the catch sets result to false, and the user sees the storage-error
                // toast.
                checkEntries(zipFile, targetDir);
                for (File unzipped : b.c.a.b.i.x(zipFile, targetDir)) {
                    File parentFile = unzipped.getParentFile();
                    if (parentFile != null) {
                        if (Objects.equals(parentFile.getName(), "accounts_data")) {
                            b.c.a.b.d_2.b(unzipped, SyncFileUtils.resolvePlaceholders(b.c.a.b.d_2.a(unzipped)), false);
                        }
                        b.c.a.b.j.g(3, UnzipLog.TAG, "解压文件", unzipped.getAbsolutePath());
                    }
                }
                // The marker is created only after every file has been handled, so an exception
                // partway through leaves no marker and the next run extracts again.
                if (!successFile.exists()) {
                    successFile.createNewFile();
                }
                long cost = System.currentTimeMillis() - start;
                // The cost is logged in seconds with three decimals; 1234 ms becomes 1.234s.
                b.c.a.b.j.g(3, UnzipLog.TAG,
                        String.format("解压成功，耗时：%.3fs", Double.valueOf(cost / 1000.0)));
            }
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }

        String uuid = null;
        if (result) {
            try {
                long start = System.currentTimeMillis();
                File templateDir = InitApp.appContext.getExternalFilesDir("accounts_template");
                File unzipDir = new File(templateDir, "unzip");
                unzipDir.mkdirs();
                // A failure in this block is printed, but a UUID found before the failure is kept,
                // so the editor can still open with some entries not copied.
                Iterator iterator = ((ArrayList) b.c.a.b.f_2.i(new File(unzipDir, md5), null)).iterator();
                while (iterator.hasNext()) {
                    File file = (File) iterator.next();
                    String name = file.getName();
                    // Only the first parsed AccountsTable's UUID is used; an empty or null list
                    // sets uuid back to null.
                    if (Objects.equals(name, "accounts_db.json")) {
                        String json = b.c.a.b.d_2.a(file);
                        List list = (List) DataStore.getGson().fromJson(json, new AccountsTableListToken().getType());
                        if (list != null && !list.isEmpty()) {
                            uuid = ((AccountsTable) list.get(0)).getUUID();
                        } else {
                            uuid = null;
                        }
                        // The database JSON is only read, never copied, so it does not reach the
                        // external files folder.
                        continue;
                    }
                    // every other entry is copied back into the app's external files dir of the same name
                    b.c.a.b.f_2.a(file, InitApp.appContext.getExternalFilesDir(name));
                    b.c.a.b.j.g(3, UnzipLog.TAG, "恢复数据", file.getName());
                }
                long cost = System.currentTimeMillis() - start;
                b.c.a.b.j.g(3, UnzipLog.TAG,
                        String.format("恢复成功，耗时：%.3fs", Double.valueOf(cost / 1000.0)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (uuid == null) {
            ToastUtils.a("存储异常，请稍后再试");
        } else {
            b.c.a.b.j.g(3, TAG, uuid);

            // Only the UUID, the template's title and the current time are set; the editor
            // receives this table as Gson JSON with mode 3.
            AccountsTable accountsTable = new AccountsTable();
            accountsTable.setUUID(uuid);
            accountsTable.setTitle(info.getTitle());
            accountsTable.setUpdateTs(System.currentTimeMillis());

            Intent intent = new Intent(activity.self, EditAccountsActivity.class);
            intent.putExtra("extra_accounts_data", DataStore.getGson().toJson(accountsTable));
            intent.putExtra("extra_mode", 3);
            // The activity is checked again because the unzip and copy steps take time, and it may
            // have started closing in the meantime.
            if (!activity.isFinishing()) {
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        }
    }

    /**
     * Compares canonical paths, so .. segments and symbolic links are resolved before the check.
     * The prefix ends with a separator so that a sibling folder such as md5x is not taken as
     * inside md5; an entry named ../a.json resolves to unzip/a.json, fails both tests and throws.
     * An entry that resolves to targetDir itself is allowed.
     */
    private static void checkEntries(File zipFile, File targetDir) throws IOException {
        String basePath = targetDir.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        try (ZipFile zip = new ZipFile(zipFile)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                String path = new File(targetDir, name).getCanonicalPath();
                if (!path.equals(basePath) && !path.startsWith(prefix)) {
                    throw new IOException("Zip entry outside target directory: " + name);
                }
            }
        }
    }
}
