/*
 * Base activity in which each page gets its own ad provider and analytics SDK, created at
 * construction from the static config set at startup. onCreate attaches both. Only an activity
 * whose class is exactly AdConfig.instance.mainActivityClass runs the one-time ad load and the
 * one-time analytics init, each guarded by a static flag. onDestroy releases the provider.
 */
package app.core;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdManager;
import app.ads.AdProvider;
import app.analytics.AnalyticsRegistry;
import app.analytics.AnalyticsSdk;

import com.draveto.module.rallatro.AppOpenManager;

import java.util.Objects;

public abstract class BaseActivity extends AppCompatActivity {
    public final AdProvider adService;
    public final AnalyticsSdk analytics;

    public BaseActivity() {
        adService = AdManager.createAdProvider();
        analytics = AnalyticsRegistry.createSdk();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adService.attachActivity(this);
        analytics.setContext(this);

        // Exact class match, so a subclass of the main activity does not count.
        boolean main = getClass() == AdConfig.instance.mainActivityClass;
        if (main) {
            if (!AdManager.loaded) {
                adService.onPause();
                AdManager.loaded = true;
            }
            AppOpenManager appOpenManager = AdManager.appOpenManager;
            // Set every time the main activity is created, not only on the first load.
            appOpenManager.mainPageReady = true;

            if (!AnalyticsRegistry.initialized) {
                analytics.init();
                AnalyticsRegistry.initialized = true;
            }
        }
    }

    @Override
    public void onDestroy() {
        Objects.requireNonNull(analytics);
        adService.release();
        super.onDestroy();
    }
    public interface Callback {
        void onAction();
    }
}
