/*
 * Receives the ad SDK's full-screen video load events for one popup slot and turns them into a
 * yes/no result for a DelayedStartCallback. A load error is logged and reported as false. Once the
 * video is cached, the ad is added to the provider's interstitials list as a loaded entry before
 * true is reported, so the callback can rely on the entry being there.
 */
package ad.config;

import android.util.Log;

import app.dialogs.startup.DelayedStartCallback;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public class FullScreenVideoListener implements TTAdNative.FullScreenVideoAdListener {
	public final TtAdProvider manager;
	public final DelayedStartCallback callback;
	public final AdConfig.PopupSlot slot;

	public FullScreenVideoListener(
			TtAdProvider manager, DelayedStartCallback callback, AdConfig.PopupSlot slot
	) {
		this.manager = manager;
		this.callback = callback;
		this.slot = slot;
	}

	//请求广告失败
	@Override
	public void onError(int code, String message) {
		Log.d("ttad", String.format(
				"loadFullScreenVideoAd, onError,code: %d, message: %s",
				code, message
		));

		// The callback may be null; then the outcome is only logged.
		if (callback != null) callback.onResult(false);
	}

	//全屏广告加载成功
	@Override
	public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
	}

	@Override
	public void onFullScreenVideoCached() {
	}

	//全屏广告视频缓存完成,准备展示
	@Override
	public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
		TtAdProvider.CachedAdEntry entry = new TtAdProvider.CachedAdEntry();

		entry.slot = this.slot;
		entry.ad = ad;
		entry.loaded = true;

		this.manager.interstitials.add(entry);

		if (callback != null) callback.onResult(true);
	}
}
