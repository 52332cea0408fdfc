/*
 * Supports backup sync of the sync_data/zip/<name> archives and their sync_data/unzip/<name>
 * extractions. toPlaceholders swaps device-specific paths for tokens before data is packed, and
 * resolvePlaceholders undoes this on the restoring device. zipFile and zipText append entries to a
 * caller-owned ZipOutputStream. syncRestore reuses a matching local archive through unzip.
 * Otherwise it loads the OSS config, sets the shared static ossUploader and ossService, and queues
 * SyncRestoreTask.
 */
package app.media;

import android.util.Log;

import androidx.annotation.Nullable;

import app.base.OssConfigManager;
import app.oss.OssStorage;
import b.c.a.b.d_2;
import b.c.a.b.f_2;
import b.c.a.b.i;
import b.c.a.b.j;

import com.dalreno.shouzhang.InitApp;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Objects;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class SyncFileUtils {
    public static final String TAG = "p";

    /**
     * Shared OSS client, replaced whenever a config load succeeds here or in OssInitCallback.
     */
    public static OssStorage ossService;
    /**
     * Replaced with a fresh manager each time syncRestore has to go remote; OssStorage is built
     * from it.
     */
    public static OssConfigManager ossUploader;

    // Turns the path placeholders back into JSON-escaped paths of this device
    public static String resolvePlaceholders(String value) {
        String externalPath = InitApp.appContext.getExternalFilesDir(null).getAbsolutePath().replace("/", "\\/");
        String scheme = String.format("file:\\/\\/%s", externalPath);
        value = value.replace("__external_files_path__", externalPath);
        value = value.replace("__scheme_external_files_path__", scheme);
        return value;
    }

    // Replaces device-specific paths, escaped forms first, with portable placeholders
    public static String toPlaceholders(String value) {
        String packageName = InitApp.appContext.getPackageName();
        String externalPath = InitApp.appContext.getExternalFilesDir(null).getAbsolutePath();
        String scheme = String.format("file://%s", externalPath);
        String provider = String.format("content://%s.utilcode.fileprovider/external_files_path", packageName);
        String escapedProvider = provider.replace("/", "\\/");
        String escapedPath = externalPath.replace("/", "\\/");
        String escapedScheme = scheme.replace("/", "\\/");
        value = value.replace(escapedProvider, "__scheme_external_files_path__");
        value = value.replace(escapedScheme, "__scheme_external_files_path__");
        value = value.replace(escapedPath, "__external_files_path__");
        value = value.replace(provider, "__scheme_external_files_path__");
        value = value.replace(scheme, "__scheme_external_files_path__");
        value = value.replace(externalPath, "__external_files_path__");
        return value;
    }

    /**
     * Writes one entry but leaves it open; the next putNextEntry or the caller's finish/close ends
     * it, and the caller owns the stream.
     */
    public static void zipFile(String filePath, String zipPath, ZipOutputStream zop) throws IOException {
        j.g(Log.DEBUG, TAG, "压缩文件", filePath, zipPath);
        FileInputStream fip = new FileInputStream(filePath);
        ZipEntry entry = new ZipEntry(zipPath);
        // A zero timestamp keeps entry times independent of when the archive was built.
        entry.setTime(0L);
        zop.putNextEntry(entry);
        int count;
        byte[] bufs = new byte[1024 * 4];
        // read returns -1 at end of file, which ends the loop.
        while ((count = fip.read(bufs)) > 0) {
            zop.write(bufs, 0, count);
        }
        fip.close();
    }

    public static void zipText(String text, String zipPath, ZipOutputStream zop) throws IOException {
        j.g(Log.DEBUG, TAG, "压缩文本", zipPath);
        String tag = MediaUtils.TAG;
        // Strip a leading byte order mark
        if (text.startsWith("\ufeff")) {
            text = text.substring(1);
        }
        ZipEntry entry = new ZipEntry(zipPath);
        entry.setTime(0L);
        zop.putNextEntry(entry);
        // The buffer is flushed but never closed, because closing it would close the shared zip
        // stream.
        BufferedOutputStream bos = new BufferedOutputStream(zop);
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        bos.write(b);
        bos.flush();
    }

    /**
     * Returns the size of the cached archive, or 0 if it does not exist, since File.length gives 0
     * for a missing file.
     */
    public static long getZipSize(String id) {
        File filesDir = InitApp.appContext.getExternalFilesDir("sync_data");
        File zipFilesDir = new File(filesDir, "zip");
        File zipFile = new File(zipFilesDir, id);
        return zipFile.length();
    }

    /**
     * Extracts sync_data/zip/<name> into sync_data/unzip/<name> and writes a "success" marker at
     * the end. A later call with the marker present does nothing, while an interrupted run leaves
     * no marker and extracts again. Any exception returns false.
     */
    public static boolean unzip(String name) {
        boolean result = true;
        try {
            long start = System.currentTimeMillis();
            File filesDir = InitApp.appContext.getExternalFilesDir("sync_data");
            File zipFilesDir = new File(filesDir, "zip");
            zipFilesDir.mkdirs();
            File unzipFilesDir = new File(filesDir, "unzip");
            unzipFilesDir.mkdirs();
            File zipFile = new File(zipFilesDir, name);
            File unzipDir = new File(unzipFilesDir, name);
            File successFlag = new File(unzipDir, "success");
            if (successFlag.exists()) {
                j.g(Log.DEBUG, TAG, "本地已解压过此文件", name);
            } else {
                List<File> files = i.x(zipFile, unzipDir);
                for (File file : files) {
                    File unzipFile = file;
                    File parentFile = unzipFile.getParentFile();
                    if (parentFile != null) {
                        String path = parentFile.getName();
                        // Only files whose parent directory is named accounts_data get their
                        // placeholders resolved and are rewritten in place.
                        if (Objects.equals(path, "accounts_data")) {
                            String text = d_2.a(unzipFile);
                            text = resolvePlaceholders(text);
                            d_2.b(unzipFile, text, false);
                        }
                        j.g(Log.DEBUG, TAG, "解压文件", unzipFile.getAbsolutePath());
                    }
                }
                if (!successFlag.exists()) {
                    successFlag.createNewFile();
                }
                long timeUsed = System.currentTimeMillis() - start;
                double seconds = (double) timeUsed / 1000;
                String s = String.format("解压成功，耗时：%.3fs", seconds);
                j.g(Log.DEBUG, TAG, s);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * Uses the local archive only when f_2.h of the file equals its file name. It then unzips and
     * reports onDownloaded, or onFailure if unzipping fails. Otherwise it downloads after loading
     * the OSS config.
     */
    public static void syncRestore(String name, SyncCallback callback) {
        File cacheDirs = InitApp.appContext.getExternalFilesDir("sync_data");
        File zipCacheDir = new File(cacheDirs, "zip");
        zipCacheDir.mkdirs();
        File zipFile = new File(zipCacheDir, name);
        if (zipFile.exists()) {
            String UUID = f_2.h(zipFile);
            if (Objects.equals(zipFile.getName(), UUID)) {
                j.g(Log.DEBUG, TAG, "本地已有此备份文件", zipFile.getAbsolutePath());
                if (SyncFileUtils.unzip(name)) {
                    j.g(Log.DEBUG, TAG, "解压成功", name);
                    callback.onDownloaded(name);
                } else {
                    j.g(Log.ERROR, TAG, "解压失败", name);
                    callback.onFailure("未知错误");
                }
                // Returning here keeps a usable local archive from starting a remote config load.
                return;
            }
        }
        ossUploader = new OssConfigManager();
        ossUploader.loadOssConfig(new OssConfigManager.OssConfigCallback() {
            // Same setup as OssInitCallback.success, but it queues the restore task instead of an
            // upload.
            @Override
            public void success() {
                ossService = new OssStorage(ossUploader);
                ossService.init(InitApp.appContext);
                j.g(Log.DEBUG, TAG, "OSS初始化成功");
                AsyncExecutor.execute(new SyncRestoreTask(name, callback));
            }

            @Override
            public void onFailure2() {
                callback.onFailure("网络异常");
            }
        });
    }

    /**
     * fid carries the archive name passed through the success paths; onMessage may receive a null
     * fid.
     */
    public interface SyncCallback {
        void onSuccess(String fid);

        void onDownloaded(String fid);

        void onMessage(@Nullable String fid, int code, String message);

        void onFailure(String message);
    }
}
