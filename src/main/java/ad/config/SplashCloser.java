/*
 * Ends the splash screen once the splash ad finishes: it records in AdManager.splashFallback
 * whether the ad failed to show, empties the ad container and finishes the activity.
 */
package ad.config;

import android.view.ViewGroup;

import app.ads.AdManager;

import com.draveto.module.rallatro.ttad.SplashActivity;

import java.util.Objects;

public final class SplashCloser implements TtAdProvider.SplashCallback {
	public final SplashActivity activity;
	public final ViewGroup container;

	public SplashCloser(SplashActivity activity, ViewGroup container) {
		this.activity = activity;
		this.container = container;
	}

	@Override
	public final void onSplashResult(boolean shown) {
		Objects.requireNonNull(activity);
		AdManager.splashFallback = !shown;
		container.removeAllViews();
		activity.finish();
	}
}
