/*
 * Implements two callbacks. The activity callbacks keep currentActivity pointing at the latest
 * started or resumed activity. The lifecycle observer arms the ad on ON_STOP and tries to show it
 * on the next ON_START, but only if mainPageReady is set, ads are not paused and no ad is already
 * showing. Destroying SplashActivity clears showing.
 */
package com.draveto.module.rallatro;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.ads.AdManager;

/**
 * Shows the app-open ad when the app comes back to the foreground after the home page has been
 * shown. Going to the background arms it; the splash page disarms it for the launch itself.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleEventObserver {
    /**
     * Time in milliseconds when an ad was last reported ready for display.
     */
    public long lastShownTime;
    public boolean enabled;
    /**
     * Blocks further shows until an activity whose simple name is SplashActivity is destroyed.
     */
    public boolean showing;
    /**
     * Not set in this class, but it must be true before any show happens.
     */
    public boolean mainPageReady;
    private Activity currentActivity;

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_STOP) {
            enabled = true;
        } else if (event == Lifecycle.Event.ON_START && enabled && !showing && mainPageReady
                && !AdManager.paused && currentActivity != null) {
            // showing takes the readiness result. When it is false, the next ON_START tries again.
            showing = AdManager.createAdProvider().isAppOpenAdReady(currentActivity);
            if (showing) {
                lastShownTime = System.currentTimeMillis();
            }
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Cleared only when the destroyed activity is the one being tracked, so destroying a
        // background activity keeps the current one.
        if (activity == currentActivity) {
            currentActivity = null;
        }
        // Matched by simple class name, so any class with that name resets the flag.
        if (activity.getClass().getSimpleName().equals("SplashActivity")) {
            showing = false;
        }
    }
}
