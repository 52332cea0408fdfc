/*
 * Boolean outcome callback that DownloadCallback invokes after the file is saved or the download
 * fails.
 */
package app.oss;

/**
 * 下载操作结果回调接口
 */
public interface ResultListener {
    void onResult(boolean succ);
}
