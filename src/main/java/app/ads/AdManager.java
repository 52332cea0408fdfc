/*
 * Keeps process-wide ad state in static fields and builds providers from it. createAdProvider
 * creates an instance of the class held in the shared config by reflection, then gives that
 * provider the same config object. disableAds and enableAds only swap the class in config, so only
 * providers created afterwards follow the switch.
 */
package app.ads;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.draveto.module.rallatro.AppOpenManager;

public class AdManager {
    public static AdConfig config = new AdConfig();
    public static final AppOpenManager appOpenManager = new AppOpenManager();
    public static boolean loaded = false;
    public static boolean adsEnabled = true;
    public static boolean paused = false;
    public static boolean splashFallback = false;
    public static Class<? extends AdProvider> defaultProviderClass = NoOpAdProvider.class;

    public static AdProvider createAdProvider() {
        AdProvider provider;
        try {
            // newInstance needs an accessible no-argument constructor; any exception, for example
            // from an abstract class or a throwing constructor, leads to the no-op fallback.
            provider = config.adProviderClass.newInstance();
        } catch (Exception e) {
            provider = new NoOpAdProvider();
        }
        // The shared config is assigned by reference, so later edits to AdManager.config are
        // visible through provider.config.
        provider.config = config;
        return provider;
    }

    // 切换为空实现并通知广告已移除
    public static void disableAds(Context context) {
        config.adProviderClass = NoOpAdProvider.class;
        adsEnabled = false;
        // Local receivers registered for this action are told ads were removed; the application
        // context keeps the short-lived caller context out of the manager.
        LocalBroadcastManager.getInstance(context.getApplicationContext())
                .sendBroadcast(new Intent("com.draveto.module.rallatro.ACTION_ADS_REMOVED"));
    }

    /**
     * Resets to defaultProviderClass, not to the class configured before disableAds, and sends no
     * broadcast.
     */
    public static void enableAds() {
        config.adProviderClass = defaultProviderClass;
        adsEnabled = true;
    }

}
