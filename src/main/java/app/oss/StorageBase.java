/*
 * Abstract cloud storage backend. Subclasses set up their client in init and answer existence
 * checks with an int status code.
 */
package app.oss;

import android.content.Context;

/**
 * 云存储基类
 */
public abstract class StorageBase {
    /**
     * Assigned by subclasses in init.
     */
    public Context context;

    /**
     * 初始化方法
     */
    public abstract void init(Context context);

    /**
     * 云服务中文件是否存在
     */
    public abstract int isRemoteFileExists(String fileBucket, String filePath);

}
