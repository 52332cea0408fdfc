/*
 * Fragment base that creates its own ad provider and analytics SDK per instance and wires them up
 * when the view is created. Unlike BaseActivity, any fragment can trigger the one-time ad load and
 * analytics init, whichever is created first in the process. The static flags AdManager.loaded and
 * AnalyticsRegistry.initialized keep each from repeating.
 */
package app.core;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.ads.AdManager;
import app.ads.AdProvider;
import app.analytics.AnalyticsRegistry;
import app.analytics.AnalyticsSdk;

import java.util.Objects;

public abstract class BaseFragment extends Fragment {
    public final AdProvider adService;
    public final AnalyticsSdk analytics;

    public BaseFragment() {
        adService = AdManager.createAdProvider();
        analytics = AnalyticsRegistry.createSdk();
    }

    public BaseFragment(int contentLayoutId) {
        super(contentLayoutId);
        adService = AdManager.createAdProvider();
        analytics = AnalyticsRegistry.createSdk();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adService.attachFragment(this);

        if (!AdManager.loaded) {
            adService.onPause();
            // Here mainPageReady is set only on the first load, whereas BaseActivity sets it on
            // every main-page creation.
            AdManager.appOpenManager.mainPageReady = true;
            AdManager.loaded = true;
        }
        // The context is set before init, which UmengAnalyticsSdk.init needs.
        analytics.setContext(requireContext());
        if (!AnalyticsRegistry.initialized) {
            analytics.init();
            AnalyticsRegistry.initialized = true;
        }
    }


    @Override
    public void onDestroyView() {
        Objects.requireNonNull(analytics);
        adService.release();
        super.onDestroyView();
    }
}
