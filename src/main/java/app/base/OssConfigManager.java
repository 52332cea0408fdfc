/*
 * Supplies the object-storage bucket and folder, taking the config from a preference cache while
 * that cache is unexpired and otherwise from the account server. loadOssConfig must report success
 * before getBucketName or getFolder is used, because both read the ossConfig field it fills. A
 * successful server answer is stored as raw JSON together with an adjusted expiry timestamp.
 * Results reach the callback through InitApp.runOnMainThread.
 */
package app.base;

import android.text.TextUtils;

import app.data.DataStore;
import app.net.HttpClient;
import app.oss.StorageConfig;

import com.blankj.utilcode.util.LogUtils;
import com.dalreno.shouzhang.InitApp;
import com.dalreno.shouzhang.data.model.OssConfig;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

public class OssConfigManager implements StorageConfig {

    public static final String TAG = "m";

    /**
     * Stays null until a load succeeds; the getters use it without checking.
     */
    public OssConfig ossConfig;

    public interface OssConfigCallback {
        void success();
        void onFailure2();
    }

    public void loadOssConfig(final OssConfigCallback callback) {
        // A missing expiry reads as -1, which the current time always exceeds, so the first run
        // goes to the server.
        long expireTs = DataStore.preferences().sp.getLong("KEY_OSS_CONFIG_EXPIRE_TS", -1);
        // 1.缓存没过期，使用缓存
        if(System.currentTimeMillis() < expireTs){
            String content = DataStore.preferences().sp.getString("KEY_OSS_CONFIG", "");
            // If the timestamp is still current but the stored JSON is empty, loading falls
            // through to the server request.
            if(!TextUtils.isEmpty(content)){
                ossConfig = DataStore.getGson().fromJson(content, OssConfig.class);
                LogUtils.log(3, TAG, "从缓存中加载oss配置，过期时间：", DataStore.formatTime(expireTs, "yyyy-MM-dd HH:mm:ss"));
                InitApp.runOnMainThread(callback::success);
                return;
            }
        }
        // 2.从服务器获取配置，更新缓存
        HashMap<String, String> param = new HashMap<>();
        param.put("package_name", InitApp.appContext.getPackageName());
        // The request is queued and answered through the OkHttp Callback, so loadOssConfig returns
        // before success or failure is reported.
        HttpClient.SingletonHolder.instance.enqueuePost("https://account.example/api/user/query_user_oss_sts/", param, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.log(3, TAG, "从服务器加载oss配置失败");
                InitApp.runOnMainThread(callback::onFailure2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Runnable runnable;
                ResponseBody body = response.body();
                if(body != null){
                    String content = body.string();
                    OssConfig ossConfig = DataStore.getGson().fromJson(content, OssConfig.class);
                    if(ossConfig.isSuccessful()){
                        // The field is replaced only on a successful answer; a failed refresh
                        // leaves any earlier config in place.
                        OssConfigManager.this.ossConfig = ossConfig;
                        String expiration = ossConfig.getExpiration();
                        // The expiration is read as UTC, then half the
                        // credential lifetime is subtracted so the cache expires early. With a
                        // 3600 s duration, the cache expires 1800 s before the expiration.
                        SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.CHINA);
                        // Setting the formatter to UTC is needed because the literal 'Z' in the
                        // pattern is matched as text, not read as a zone.
                        utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                        long expireTs = utcFormat
                                .parse(expiration, new ParsePosition(0))
                                .getTime() - (ossConfig.getDurationSeconds() * 1000L / 2);
                        LogUtils.log(3, TAG, "从服务器加载oss配置，过期时间砍半，防止临界条件下凭证过期：", DataStore.formatTime(expireTs, "yyyy-MM-dd HH:mm:ss"));
                        // Both values are stored so that a later call before this expiry takes the
                        // cache branch.
                        DataStore.putString("KEY_OSS_CONFIG", content);
                        DataStore.putLong("KEY_OSS_CONFIG_EXPIRE_TS", expireTs);
                        runnable = callback::success;
                    } else {
                        LogUtils.log(3, TAG, "从服务器加载oss配置失败");
                        runnable = callback::onFailure2;
                    }
                } else {
                    LogUtils.log(3, TAG, "从服务器加载oss配置失败");
                    runnable = callback::onFailure2;
                }
                InitApp.runOnMainThread(runnable);
            }
        });
    }

    @Override
    public String getBucketName() {
        return ossConfig.getBucketName();
    }

    @Override
    public String getFolder() {
        return ossConfig.getFolder();
    }
}
