/*
 * Sends analytics events and crash reports through the Umeng SDK classes. loadConfig reads the
 * stored "analytics_config" string, falling back to an asset file, and reruns whenever setContext
 * or preInit is called. preInit uses the application context, but init uses mContext, so
 * setContext must run on the same instance before init. The base page classes follow that order.
 */
package app.analytics.umeng;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.analytics.AnalyticsSdk;

import app.util.AssetReader;
import app.config.ConfigStore;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.umcrash.UMCrash;

import java.util.Map;

public class UmengAnalyticsSdk extends AnalyticsSdk {
    public UmengConfig config;

    @Override
    public void setContext(Context context) {
        mContext = context;
        loadConfig(mContext);
    }

    @Override
    public void preInit(Application application) {
        loadConfig(application.getApplicationContext());

        UMConfigure.setLogEnabled(settings.debugEnabled);
        UMConfigure.preInit(application.getApplicationContext(), config.appId, config.channelName);

        if (settings.debugEnabled) {
            Log.d("umeng", new StringBuilder("preInit, appId: ")
                    .append(config.appId).append(", channelName: ")
                    .append(config.channelName).toString());
        }
    }

    @Override
    public void init() {
        UMConfigure.init(mContext, config.appId, config.channelName, UMConfigure.DEVICE_TYPE_PHONE, null);

        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        // The callback reads config at crash time, so a later reload shows up in the reported svn
        // version.
        UMCrash.registerUMCrashCallback(new UmengCrashCallback(this));

        if (settings.debugEnabled) {
            Log.d("umeng", new StringBuilder("init, appId: ")
                    .append(config.appId).append(", channelName: ")
                    .append(config.channelName).toString());
        }
    }

    @Override
    public void onEvent(String str) {
        MobclickAgent.onEvent(mContext, str);
    }

    @Override
    public void onEvent(String str, Map<String, Object> map) {
        MobclickAgent.onEventObject(mContext, str, map);
    }

    public final void loadConfig(Context context) {
        String jsonText = ConfigStore.getString(context, "analytics_config");
        if (TextUtils.isEmpty(jsonText)) {
            jsonText = AssetReader.readText(context, "smartapp/umeng.config");
        }
        if (TextUtils.isEmpty(jsonText)) {
            Log.e("umeng", "init failed, file umeng.config not found. ");
        }

        // Empty or missing text still yields a config: parsing fails inside UmengConfig and appId
        // stays null.
        config = new UmengConfig(jsonText);
        // The channel is never read from the JSON; it always comes from the shared settings.
        config.channelName = settings.channelName;
    }
}
