package app.oss;

/**
 * 配置基类
 */
public interface StorageConfig {
}
