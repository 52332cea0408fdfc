/*
 * Receives SDK events for a non-video interstitial created by GdtAdProvider.loadPopupAd and
 * reports the load outcome to the DelayedStartCallback given at load time. onVideoCached marks the
 * shared PopupHolder ready and reports true, and onNoAD reports false. The remaining events only
 * log, and only when provider.config.enabled is set.
 */
package rallatro.ads.fallback;

import android.util.Log;

import app.dialogs.startup.AdActivity;
import app.dialogs.startup.DelayedStartCallback;
import app.dialogs.startup.NoOpCallback;

import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import java.util.Objects;

public class PopupAdListener implements UnifiedInterstitialADListener {
    public final GdtAdProvider provider;
    public final GdtAdProvider.PopupHolder holder;
    public final DelayedStartCallback callback;



    /**
     * holder is the same object stored in the provider's popups list, so setting ready here makes
     * it selectable by showAppOpenAd.
     */
    public PopupAdListener(GdtAdProvider provider, GdtAdProvider.PopupHolder holder, DelayedStartCallback callback) {
        this.provider = provider;
        this.holder = holder;
        this.callback =callback;

    }

    @Override

    public void onNoAD(AdError error) {
        Log.d("gdt", String.format("loadBanner, onError,code: %d, message: %s", error.getErrorCode(),
                error.getErrorMsg()));

        // The callback is optional, so loads started without one fail silently apart from the log
        // line.
        if(this.callback!=null){
            this.callback.onResult(false);
        }
    }

    @Override
    public void onADReceive() {
        if (provider.config.enabled) {
            Log.d("gdt", "loadDefaultPopup onADReceive");
        }
    }

    @Override
    public void onVideoCached() {
        if (provider.config.enabled) {
            Log.d("gdt", "loadDefaultPopup onVideoCached");
        }
        holder.ready = true;

        if(this.callback!=null){
            this.callback.onResult(true);
        }
    }

    @Override
    public void onRenderSuccess() {
        if (provider.config.enabled) {
            Log.d("gdt", "loadDefaultPopup onRenderSuccess");
        }
    }

    @Override
    public void onRenderFail() {
        if (provider.config.enabled) {
            Log.d("gdt", "loadDefaultPopup onRenderFail");
        }
    }

    @Override
    public void onADExposure() {
        if (provider.config.enabled) {
            Log.d("gdt", "loadDefaultPopup onADExposure");
        }
    }

    @Override
    public void onADClicked() {
        if (provider.config.enabled) {
            Log.d("gdt", "loadDefaultPopup onADClicked");
        }
    }

    @Override
    public void onADLeftApplication() {
        if (provider.config.enabled) {
            Log.d("gdt", "loadDefaultPopup onADLeftApplication");
        }
    }

    @Override
    public void onADOpened() {
        if (provider.config.enabled) {
            Log.d("gdt", "loadDefaultPopup onADOpened");
        }
    }

    @Override
    public void onADClosed() {
        if (provider.config.enabled) {
            Log.d("gdt", "loadDefaultPopup onADClosed");
        }

        // holder.callback is non-null only for a popup that showAppOpenAd actually displayed,
        // because an invalid ad has its callback cleared before anything is shown.
        if(holder.callback!=null)
        {
            Objects.requireNonNull((NoOpCallback) holder.callback);
            int state = AdActivity.state;
        }


    }
}
