/*
 * Ends the splash screen. dismiss empties the ad container and finishes the SplashActivity,
 * ignoring whether the ad succeeded, so both outcomes close it the same way.
 */
package rallatro.ads.fallback;

import android.view.ViewGroup;

import com.draveto.module.rallatro.gdt.SplashActivity;

import java.util.Objects;

public final class SplashFinisher implements GdtAdProvider.SplashCallback {
    public final SplashActivity activity;
    public final ViewGroup container;

    public final void dismiss(boolean success) {
        Objects.requireNonNull(activity);
        container.removeAllViews();
        activity.finish();
    }

    public SplashFinisher(SplashActivity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }
}
