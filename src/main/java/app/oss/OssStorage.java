/*
 * Implements StorageBase on the OSS SDK. init builds an OSSClient from the STS credentials and
 * endpoint carried by the config, and isRemoteFileExists queries that client synchronously. init
 * must run before any existence check, because the client field is assigned only there. The config
 * passed in must be an OssConfigManager, since init casts it to read the credentials.
 */
package app.oss;

import android.content.Context;
import android.util.Log;

import app.base.OssConfigManager;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;

/**
 * oss云存储实现类
 */
public class OssStorage extends StorageBase {
    public static final String TAG = "d";
    public final StorageConfig config;

    /**
     * Assigned only by init and used by isRemoteFileExists.
     */
    public OSS ossClient;

    public OssStorage(StorageConfig config) {
        this.config = config;
    }

    @Override
    public void init(Context context) {
        // The context is stored on the base class before the client is built, because the client
        // constructor needs it.
        this.context = context;
        // 使用STS凭证初始化OSSClient
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(((OssConfigManager) config).ossConfig.getAccessKeyId(), ((OssConfigManager) config).ossConfig.getAccessKeySecret(), ((OssConfigManager) config).ossConfig.getSecurityToken());
        ossClient = new OSSClient(this.context, ((OssConfigManager) config).ossConfig.getEndpoint(), credentialProvider);
    }

    /**
     * @return 1 存在，2 不存在，3 查询出错
     */
    @Override
    public int isRemoteFileExists(String fileBucket, String filePath) {
        boolean isExist = false;
        try {
            // doesObjectExist is a synchronous network call. Both SDK exception types map to code
            // 3, so callers get a single error value.
            isExist = ossClient.doesObjectExist(fileBucket, filePath);
        } catch (ClientException e) {
            Log.e(TAG, "isRemoteFileExists onFailure,ClientException: ", e);
            return 3;
        } catch (ServiceException e) {
            Log.e(TAG, "isRemoteFileExists onFailure,ServiceException: ", e);
            return 3;
        }

        // A successful query maps to 1 when the object exists and to 2 when it does not.
        return isExist ? 1 : 2;
    }
}
