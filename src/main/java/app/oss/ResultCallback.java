/*
 * Boolean outcome callback that UploadCallback invokes when the put request succeeds or fails.
 */
package app.oss;

/**
 * 上传操作结果回调接口
 */
public interface ResultCallback {
    void onResult(boolean succ);
}
