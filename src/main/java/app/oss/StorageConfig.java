/*
 * Supplies the bucket name and folder that the storage code targets.
 */
package app.oss;

/**
 * 配置基类
 */
public interface StorageConfig {
    String getBucketName();

    String getFolder();
}
