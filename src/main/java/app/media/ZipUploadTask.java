/*
 * run builds the zip in a temp file and renames it to a name derived from its content. It then
 * ends one of three ways. A zip larger than the free space goes to onMessage with code 1.
 * Otherwise the remote check's result leads to onDownloaded, a network failure, or an asynchronous
 * upload ending in onSuccess or onFailure. The zip holds, per journal, its placeholder-converted
 * data text and its preview, then every external file that this text and the group JSON point at,
 * then the two JSON indexes. Any exception before the upload starts becomes onFailure.
 */
package app.media;

import android.net.Uri;
import android.util.Log;

import app.data.DataStore;
import app.oss.UploadCallback;
import b.c.a.b.d_2;
import b.c.a.b.f_2;
import b.c.a.b.j;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.dalreno.shouzhang.InitApp;
import com.dalreno.shouzhang.data.model.SyncAccountsGroupTable;
import com.dalreno.shouzhang.data.model.SyncAccountsTable;
import com.dalreno.shouzhang.data.model.db.AccountsGroupTable;
import com.dalreno.shouzhang.data.model.db.AccountsTable;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipOutputStream;

/**
 * Zips the selected journals (accounts_db.json, accounts_group_db.json, their accounts_data and
 * accounts_preview files and the files their pages point at), names the zip by the MD5 of its
 * content and uploads it to <folder>/<name> in the STS answer's bucket. Runs off the main thread.
 */
public class ZipUploadTask implements Runnable {
    /**
     * Matches the marker, with or without scheme_, followed by one or more path segments. Each
     * segment is a slash, optionally escaped as \/ as in JSON text, then a run of characters that
     * are not quotes, backslashes or slashes. For example, __external_files_path__\/img\/a.png
     * gives group 1 \/img\/a.png.
     */
    private static final Pattern FILE_REF = Pattern.compile("__(?:scheme_)?external_files_path__((?:\\\\?/[^\"\\\\/]+)+)");

    /**
     * A raw list whose elements zip casts to AccountsTable; zip sorts this list in place.
     */
    public final List files;
    public final SyncFileUtils.SyncCallback callback;
    /**
     * Bytes still available for backups; it is compared against the zip's length in bytes.
     */
    public final long freeSpace;

    public ZipUploadTask(List files, SyncFileUtils.SyncCallback callback, long freeSpace) {
        this.files = files;
        this.callback = callback;
        this.freeSpace = freeSpace;
    }

    @Override
    public void run() {
        try {
            File zipDir = new File(InitApp.appContext.getExternalFilesDir("sync_data"), "zip");
            // The mkdirs result is not checked; if the folder cannot be made, opening the temp
            // file throws and run reports the failure.
            zipDir.mkdirs();
            File tempFile = new File(zipDir, "temp");
            zip(tempFile);
            String name = f_2.h(tempFile);
            File zipFile = new File(zipDir, name);
            // Deleting first lets the rename succeed when a zip with the same name is left from an
            // earlier run.
            zipFile.delete();
            tempFile.renameTo(zipFile);
            j.g(Log.DEBUG, SyncFileUtils.TAG, "压缩完成", name, zipFile.length());
            // The size check comes before any network call, so an oversize backup never queries or
            // uploads.
            if (zipFile.length() > freeSpace) {
                callback.onMessage(name, 1, "备份空间不足");
                return;
            }
            String bucketName = SyncFileUtils.ossUploader.getBucketName();
            String objectKey = String.format("%s/%s", SyncFileUtils.ossUploader.getFolder(), name);
            // Three outcomes are handled: 1 goes to onDownloaded with the name, 3 to a network
            // failure, and any other value to the upload.
            int exists = SyncFileUtils.ossService.isRemoteFileExists(bucketName, objectKey);
            if (exists == 1) {
                callback.onDownloaded(name);
            } else if (exists == 3) {
                callback.onFailure("网络异常");
            } else {
                PutObjectRequest request = new PutObjectRequest(bucketName, objectKey, Uri.fromFile(zipFile));
                // This callback runs after run has returned, so the catch below does not cover it.
                SyncFileUtils.ossService.ossClient.asyncPutObject(request, new UploadCallback(SyncFileUtils.ossService, succ -> {
                    if (succ) {
                        callback.onSuccess(name);
                    } else {
                        callback.onFailure("上传失败");
                    }
                }));
            }
        } catch (Exception e) {
            // Covers zipping, renaming and building the request; the callback gets only a generic
            // message.
            e.printStackTrace();
            callback.onFailure("未知错误");
        }
    }

    /**
     * Entries are written as journal data and previews first, then referenced files, then the two
     * indexes. try-with-resources closes the stream even when an entry throws.
     */
    private void zip(File zipFile) throws Exception {
        File root = InitApp.appContext.getExternalFilesDir(null);
        ArrayList<SyncAccountsTable> accountsList = new ArrayList<>();
        ArrayList<String> groupUUIDs = new ArrayList<>();
        StringBuilder texts = new StringBuilder();
        // Sorted, so the same journals give the same zip and so the same name.
        ((List<AccountsTable>) files).sort(Comparator.comparing(AccountsTable::getUUID));
        try (ZipOutputStream zop = new ZipOutputStream(new FileOutputStream(zipFile))) {
            for (Object item : files) {
                AccountsTable accounts = (AccountsTable) item;
                SyncAccountsTable syncAccounts = new SyncAccountsTable();
                syncAccounts.setUUID(accounts.getUUID());
                syncAccounts.setGroupUUID(accounts.getGroupUUID());
                syncAccounts.setTitle(accounts.getTitle());
                syncAccounts.setUpdateTs(accounts.getUpdateTs());
                accountsList.add(syncAccounts);
                // Collects group UUIDs in first-seen order without repeats; for example, journals
                // in groups A, B, A give [A, B].
                if (!groupUUIDs.contains(accounts.getGroupUUID())) {
                    groupUUIDs.add(accounts.getGroupUUID());
                }
                // A journal with no data file in accounts_data simply contributes no data entry.
                File data = new File(InitApp.appContext.getExternalFilesDir("accounts_data"), accounts.getUUID());
                if (data.exists()) {
                    // The converted text is both zipped and kept in texts, so that its file
                    // references can be collected below.
                    String text = SyncFileUtils.toPlaceholders(d_2.a(data));
                    SyncFileUtils.zipText(text, "accounts_data/" + accounts.getUUID(), zop);
                    texts.append(text);
                }
                // Previews are copied byte for byte; unlike data files, they are not converted.
                File preview = accounts.getPreview();
                if (preview.exists()) {
                    SyncFileUtils.zipFile(preview.getAbsolutePath(), "accounts_preview/" + accounts.getUUID(), zop);
                }
            }
            ArrayList<SyncAccountsGroupTable> groupList = new ArrayList<>();
            // Only the groups of the selected journals are stored.
            for (AccountsGroupTable group : AccountsGroupTable.queryAccountsGroupList(groupUUIDs)) {
                SyncAccountsGroupTable syncGroup = new SyncAccountsGroupTable();
                syncGroup.setUUID(group.getUUID());
                syncGroup.setTitle(group.getTitle());
                syncGroup.setCoverStr(group.getCoverStr());
                syncGroup.setCreateTs(group.getCreateTs());
                syncGroup.setType(group.getType());
                groupList.add(syncGroup);
            }
            // The group JSON is converted once and used for both the reference scan and the zipped
            // index, so the two match.
            String groupText = SyncFileUtils.toPlaceholders(DataStore.getGson().toJson(groupList));
            // The files the pages and covers point at inside the external files dir go in under
            // their own paths; restoring copies each top-level folder back.
            TreeSet<String> refs = new TreeSet<>();
            // append changes texts, which from here on holds every data text followed by the group
            // JSON.
            Matcher matcher = FILE_REF.matcher(texts.append(groupText));
            while (matcher.find()) {
                // Unescapes \/ and drops the leading slash so the path is relative to root; for
                // example, \/img\/a.png becomes img/a.png. The TreeSet removes repeats and sorts
                // the paths.
                refs.add(matcher.group(1).replace("\\/", "/").substring(1));
            }
            for (String ref : refs) {
                File file = new File(root, ref);
                // References into accounts_data or accounts_preview are skipped because those
                // entries were already written under the same names, and ZipOutputStream throws on
                // a repeated entry name.
                if (file.isFile() && !ref.startsWith("accounts_data/") && !ref.startsWith("accounts_preview/")) {
                    SyncFileUtils.zipFile(file.getAbsolutePath(), ref, zop);
                }
            }
            // The accounts index holds only UUID, group, title and update time, in the sorted UUID
            // order.
            SyncFileUtils.zipText(DataStore.getGson().toJson(accountsList), "accounts_db.json", zop);
            SyncFileUtils.zipText(groupText, "accounts_group_db.json", zop);
        }
    }
}
