/*
 * Receives SDK events for a video popup that GdtAdProvider.loadPopupAd loaded with
 * loadFullScreenAD, and reports the load outcome to the DelayedStartCallback supplied then.
 * onVideoCached marks the shared PopupHolder ready and reports true, while onNoAD reports false.
 * The other events only log, and only when provider.config.enabled is set.
 */
package rallatro.ads.fallback;

import android.util.Log;

import app.dialogs.startup.AdActivity;
import app.dialogs.startup.DelayedStartCallback;
import app.dialogs.startup.NoOpCallback;

import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import java.util.Objects;

public class VideoPopupAdListener implements UnifiedInterstitialADListener {
    public final GdtAdProvider provider;
    public final GdtAdProvider.PopupHolder holder;
    public final DelayedStartCallback callback;



    /**
     * holder is the instance kept in the provider's popups list, so readiness set here is what
     * showAppOpenAd checks before calling showFullScreenAD.
     */
    public VideoPopupAdListener(GdtAdProvider provider, GdtAdProvider.PopupHolder holder,
                                DelayedStartCallback callback) {
        this.provider = provider;
        this.holder = holder;
        this.callback =callback;

    }

    @Override

    public void onNoAD(AdError error) {
        Log.d("gdt", String.format("loadVideoPopup, onError,code: %d, message: %s", error.getErrorCode(),
                error.getErrorMsg()));
        // No callback means nothing but the log records the failure.
        if(this.callback!=null){
            this.callback.onResult(false);
        }
    }

    @Override
    public void onADReceive() {
        if (provider.config.enabled) {
            Log.d("gdt", "loadVideoPopup onADReceive");
        }
    }

    @Override
    public void onVideoCached() {
        if (provider.config.enabled) {
            Log.d("gdt", "loadVideoPopup onVideoCached");
        }

        // Set only once the video is cached, so a popup whose metadata arrived but whose video is
        // still downloading is never chosen for display.
        holder.ready = true;
        if(this.callback!=null){
            this.callback.onResult(true);
        }

    }

    @Override
    public void onRenderSuccess() {

        if (provider.config.enabled) {
            Log.d("gdt", "loadVideoPopup onRenderSuccess");
        }
    }

    @Override
    public void onRenderFail() {
        if (provider.config.enabled) {
            Log.d("gdt", "loadVideoPopup onRenderFail");
        }
    }

    @Override
    public void onADExposure() {
        if (provider.config.enabled) {
            Log.d("gdt", "loadVideoPopup onADExposure");
        }
    }

    @Override
    public void onADClicked() {
        if (provider.config.enabled) {
            Log.d("gdt", "loadVideoPopup onADClicked");
        }
    }

    @Override
    public void onADLeftApplication() {
        if (provider.config.enabled) {
            Log.d("gdt", "loadVideoPopup onADLeftApplication");
        }
    }

    @Override
    public void onADOpened() {
        if (provider.config.enabled) {
            Log.d("gdt", "loadVideoPopup onADOpened");
        }
    }

    @Override
    public void onADClosed() {
        if (provider.config.enabled) {
            Log.d("gdt", "loadVideoPopup onADClosed");
        }


        // Only a popup that showAppOpenAd displayed carries a request here, since that is the only
        // place holder.callback is assigned a caller's value.
        if(holder.callback!=null)
        {
            Objects.requireNonNull((NoOpCallback) holder.callback);
            int state = AdActivity.state;
        }



    }
}
