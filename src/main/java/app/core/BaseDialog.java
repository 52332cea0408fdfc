/*
 * Dialog base that creates its own ad provider and analytics SDK per instance. When the view is
 * created, the provider is attached to this fragment and the SDK is given the context. The
 * provider is released when the view is destroyed. Unlike the activity and fragment bases, it
 * never runs analytics init or the first ad load.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.ads.AdManager;
import app.ads.AdProvider;
import app.analytics.AnalyticsRegistry;
import app.analytics.AnalyticsSdk;

import java.util.Objects;

public class BaseDialog extends DialogFragment {
    public final AdProvider adService;
    public final AnalyticsSdk analytics;

    public BaseDialog() {
        super();
        adService = AdManager.createAdProvider();
        analytics = AnalyticsRegistry.createSdk();
    }

    public BaseDialog(int layout) {
        super(layout);
        adService = AdManager.createAdProvider();
        analytics = AnalyticsRegistry.createSdk();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        adService.attachFragment(this);
        analytics.setContext(requireContext());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        Objects.requireNonNull(analytics);
        adService.release();
        super.onDestroyView();
    }
}
