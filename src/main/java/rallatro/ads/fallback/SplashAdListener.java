/*
 * Drives one splash ad. When the ad loads, the container is cleared and the ad is shown
 * full-screen in it. When the ad is dismissed or fails to load, the callback is told, with true or
 * false respectively.
 */
package rallatro.ads.fallback;

import android.util.Log;
import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class SplashAdListener implements SplashADListener {

    public final GdtAdProvider.SplashCallback callback;
    public final ViewGroup container;
    public final GdtAdProvider.SplashHolder holder;

    public SplashAdListener(GdtAdProvider provider, GdtAdProvider.SplashCallback callback, ViewGroup container, GdtAdProvider.SplashHolder holder) {
        this.callback = callback;
        this.container = container;
        this.holder = holder;
    }


    @Override
    public void onADDismissed() {
        // The callback is cast, so it must be a SplashFinisher; any other SplashCallback
        // implementation throws ClassCastException here.
        if (callback != null) {
            ((SplashFinisher) callback).dismiss(true);
        }
    }

    @Override
    public void onNoAD(AdError error) {
        Log.d("gdt", String.format("loadSplash, onError,code: %d, message: %s", error.getErrorCode(),
                error.getErrorMsg()));

        if (callback != null) {
            ((SplashFinisher) callback).dismiss(false);
        }
    }

    @Override
    public void onADPresent() {
    }

    @Override
    public void onADClicked() {
    }

    @Override
    public void onADTick(long millisUntilFinished) {
    }

    @Override
    public void onADExposure() {
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        container.removeAllViews();
        holder.splashAd.showFullScreenAd(container);
    }
}
