/*
 * Handles the result of one interaction express ad request for a popup slot: the first returned ad
 * is stored in the provider's interstitials list, rendered, and the outcome reported to the
 * optional start-up callback. A load error, an empty list or a null first ad reports false at
 * once; otherwise the report waits for the render listener.
 */
package ad.config;

import android.util.Log;
import android.view.View;

import app.dialogs.startup.DelayedStartCallback;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class InteractionAdLoader implements TTAdNative.NativeExpressAdListener {
    public final TtAdProvider provider;
    public final DelayedStartCallback callback;
    public final AdConfig.PopupSlot slot;

    public InteractionAdLoader(TtAdProvider provider, DelayedStartCallback callback, AdConfig.PopupSlot slot) {
        this.provider = provider;
        this.callback = callback;
        this.slot = slot;

    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        // Only the first ad is used, since the request built in loadPopupAd asks for one ad.
        if (list.size() == 0) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }

        TTNativeExpressAd ad = list.get(0);
        if (ad == null) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }

        // The entry is added before rendering with loaded left false, so showAppOpenAd ignores it
        // until onRenderSuccess. If rendering fails, the entry is removed, its ad destroyed and
        // false is reported.
        TtAdProvider.CachedAdEntry entry = new TtAdProvider.CachedAdEntry();
        entry.slot = slot;
        entry.ad = ad;
        provider.interstitials.add(entry);

        // This is the load-time listener; showAppOpenAd sets a new listener on the same ad before
        // showing it.
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdDismiss() {
            }

            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String s, int i) {
                // The entry is removed so release does not destroy this ad a second time.
                provider.interstitials.remove(entry);
                ad.destroy();
                if (callback != null) {
                    callback.onResult(false);
                }
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Loaded is set before the callback, so a caller that reacts to true can already
                // find the entry through showAppOpenAd.
                entry.loaded = true;
                if (callback != null) {
                    callback.onResult(true);
                }
            }
        });
        ad.render();
    }

    @Override
    public void onError(int code, String message) {
        Log.d("ttad", String.format("loadInteractionExpressAd, onError,code: %d, message: %s", code, message));
        // The caller gets false with no detail; the code and message only reach the log.
        if (callback != null) {
            callback.onResult(false);
        }
    }
}
