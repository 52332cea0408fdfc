/*
 * Copies a download's path, md5 and size from a TempInfo and adds a downloading flag that starts
 * false.
 */
package app.download;

import com.dalreno.shouzhang.data.model.TempInfo;

public class DownloadTaskInfo {
    /**
     * Cleared by DownloadListener.onFinished when a download ends.
     */
    public boolean downloading;
    public String path;
    public String md5;
    public long size;

    public DownloadTaskInfo(TempInfo info) {
        downloading = false;
        path = info.getData();
        md5 = info.getMd5();
        size = info.getSize();
        info.getFree().booleanValue();
    }
}
