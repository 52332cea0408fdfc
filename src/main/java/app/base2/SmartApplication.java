/*
 * Sets up ads and analytics at application start. onCreate publishes an asset-backed AdConfig and
 * rebuilds the combined ad registry. It installs CombineAds as the ad provider, hooks the app-open
 * manager into activity and process lifecycles, and pre-initializes analytics, leaving full init
 * to the first page that runs it. The page base classes read the static state set here, so it must
 * exist before any of them is constructed. onTerminate undoes the lifecycle hooks.
 */
package app.base2;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.ProcessLifecycleOwner;

import app.ads.AdManager;
import app.ads.AdProvider;
import ads.combine.CombineAds;
import rallatro.ads.fallback.GdtAdProvider;
import rallatro.huawei.HuaweiAdProvider;
import ad.config.TtAdProvider;
import app.analytics.AnalyticsRegistry;
import app.analytics.AnalyticsSdk;
import app.analytics.SdkSettings;
import app.analytics.umeng.UmengAnalyticsSdk;
import app.permission.DefaultStylePageUtils;
import app.core.AdConfig;
import account.callbacks.AppUtils;

import com.dalreno.shouzhang.InitApp;
import com.dalreno.shouzhang.ui.activity.MainActivity;
import com.draveto.module.rallatro.AppOpenManager;

import java.util.ArrayList;
import java.util.Objects;

public abstract class SmartApplication extends Application {


    @Override
    public void onCreate() {
        super.onCreate();

        // 配置渠道参数
        Application application = (InitApp) this;
        // The cast above throws unless this instance is an InitApp.
        AdConfig config = new AdConfig(application.getApplicationContext());
        config.channel = "huawei";
        // BaseActivity compares its own class with exactly this class to decide whether it is the
        // main page.
        config.mainActivityClass = MainActivity.class;
        AdConfig.instance = config;

        ads.combine.AdManager registry = ads.combine.AdManager.getInstance();
        // Both collections are emptied so that only the providers registered below are present, in
        // registration order.
        registry.adClasses.clear();
        registry.adClassMap.clear();

        boolean available = false;

        // A missing package throws and counts as unavailable; an installed one must have a
        // versionCode at or above the threshold.
        try {
            // 检查是否安装了HMS
            available = getPackageManager().getPackageInfo("com.huawei.hwid", 0).versionCode >= 40000300;
        } catch (Exception e) {
            available = false;
        }

        if (available) {
            ads.combine.AdManager huaweiRegistry = ads.combine.AdManager.getInstance();
            new ArrayList<>();
            new ArrayList<>();
            new ArrayList<>();
            new ArrayList<>();
            // Registered first, so when present it comes before the tt and gdt providers in
            // adClasses.
            huaweiRegistry.adClasses.add(HuaweiAdProvider.class);
            huaweiRegistry.adClassMap.put("huawei", HuaweiAdProvider.class);
        }

        ads.combine.AdManager ttRegistry = ads.combine.AdManager.getInstance();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        ttRegistry.adClasses.add(TtAdProvider.class);
        ttRegistry.adClassMap.put("ttad", TtAdProvider.class);
        ads.combine.AdManager gdtRegistry = ads.combine.AdManager.getInstance();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        gdtRegistry.adClasses.add(GdtAdProvider.class);
        gdtRegistry.adClassMap.put("gdt", GdtAdProvider.class);

        app.ads.AdConfig adCfg = new app.ads.AdConfig();
        adCfg.enabled = AdConfig.instance.isTestMode();
        adCfg.adProviderClass = CombineAds.class;

        AdManager.config = adCfg;
        AdManager.defaultProviderClass = CombineAds.class;
        AppOpenManager appOpenManager = AdManager.appOpenManager;
        // Throws if AdManager has no app-open manager, before either registration is attempted.
        Objects.requireNonNull(appOpenManager);
        registerActivityLifecycleCallbacks(appOpenManager);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(appOpenManager);
        AdProvider adService = AdManager.createAdProvider();
        adService.initialize(this);

        SdkSettings settings = new SdkSettings();
        settings.sdkClass = UmengAnalyticsSdk.class;
        // isTestMode returns false, so debug logging stays off; the channel set above is later
        // copied into the Umeng config.
        settings.debugEnabled = AdConfig.instance.isTestMode();
        settings.channelName = AdConfig.instance.channel;
        AnalyticsRegistry.settings = settings;

        // This instance only runs preInit and is not kept; each page creates its own SDK.
        AnalyticsSdk analytics = AnalyticsRegistry.createSdk();
        analytics.preInit(this);
        // Cleared so that the first main BaseActivity or any BaseFragment runs init exactly once.
        AnalyticsRegistry.initialized = false;

        // The default is true, so ads stay on unless the flag was stored as false.
        if (!AppUtils.getBoolean(this, "ads_enabled", true)) {
            AdManager.disableAds(this);
        }

        // Written only once, so it keeps the version code of the first launch; commit writes
        // synchronously.
        if (!AppUtils.hasKey(this, "first_install_version_code")) {
            int vc = DefaultStylePageUtils.getVersionCode(this);
            SharedPreferences pref = getApplicationContext()
                    .getSharedPreferences("smart_pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt("first_install_version_code", vc);
            editor.commit();
        }

    }

    @Override
    public void onTerminate() {
        SdkSettings settings = AnalyticsRegistry.settings;
        AppOpenManager appOpenManager = AdManager.appOpenManager;
        Objects.requireNonNull(appOpenManager);
        unregisterActivityLifecycleCallbacks(appOpenManager);
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(appOpenManager);
        // Reset so the first-load ad branch in BaseActivity and BaseFragment would run again.
        AdManager.loaded = false;
        super.onTerminate();
    }

}
