/*
 * Takes the splash ad loaded for one container and puts its view into that container while the
 * provider's activity is still running. It then watches skip and time-over and reports them as a
 * shown splash through SplashCallback.
 */
package ad.config;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

/**
 * Receives splash load results for a container. Every failure path and every normal end of the
 * splash reports through the callback.
 */
public class SplashAdLoader implements TTAdNative.SplashAdListener {
    public final TtAdProvider provider;
    public final TtAdProvider.SplashCallback callback;
    public final ViewGroup container;

    /**
     * The callback may be null and is checked before each report.
     */
    public SplashAdLoader(TtAdProvider provider, TtAdProvider.SplashCallback callback, ViewGroup container) {
        this.provider = provider;
        this.callback = callback;
        this.container = container;
    }

    @Override
    public void onError(int i, String s) {
        // Load errors and timeouts both count as not shown, so the caller can continue without a
        // splash.
        Log.d("ttad", String.format("loadSplashAd, onError,code: %d, message: %s", i, s));
        if (callback != null) {
            callback.onSplashResult(false);
        }
    }

    @Override
    public void onTimeout() {
        Log.d("ttad", "onTimeout");
        if (callback != null) {
            callback.onSplashResult(false);
        }
    }

    @Override
    public void onSplashAdLoad(TTSplashAd ttSplashAd) {
        //获取SplashView
        if (ttSplashAd == null) {
            if (callback != null) {
                callback.onSplashResult(false);
            }
            return;
        }

        View view = ttSplashAd.getSplashView();
        //把SplashView 添加到ViewGroup中
        if (!provider.activity.isFinishing()) {
            container.removeAllViews();
            container.addView(view);
        } else {
            if (callback != null) {
                callback.onSplashResult(false);
            }
        }
        //设置SplashView的交互监听器
        ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            // Skipping and running to the end are both normal ends and report true, so the caller
            // moves on in either case.
            @Override
            public void onAdSkip() {
                if (callback != null) {
                    callback.onSplashResult(true);
                }
            }

            @Override
            public void onAdTimeOver() {
                if (callback != null) {
                    callback.onSplashResult(true);
                }
            }
        });
    }
}
