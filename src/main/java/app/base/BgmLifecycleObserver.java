/*
 * Drives background music from lifecycle events. On resume it resumes music, except on the first
 * resume or when the top activity is the index or splash screen. On stop it pauses the shared
 * static player. On destroy it stops, releases and clears that player and marks the controller as
 * not playing. The hasResumed flag on the app object is the shared state that tells the first
 * foreground entry apart.
 */
package app.base;

import android.app.Activity;
import android.media.MediaPlayer;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.bgm.BgmController;

import com.alipay.sdk.app.PayResultActivity;
import com.blankj.utilcode.util.LogUtils;
import com.dalreno.shouzhang.IndexActivity;
import com.dalreno.shouzhang.InitApp;

public final class BgmLifecycleObserver implements LifecycleEventObserver {

    public final InitApp app;

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event.equals(Lifecycle.Event.ON_RESUME)) {
            Activity activity = PayResultActivity.b_2.T();
            if (activity != null) {
                LogUtils.log(3, "bgm", "topActivity:" + activity.getLocalClassName());
                boolean isIndex = activity instanceof IndexActivity;
                boolean isSplash = activity.getLocalClassName().contains("SplashActivity");
                // 首次进入前台时不恢复背景音乐
                if (!isIndex && !isSplash && app.hasResumed) {
                    BgmController.Holder.INSTANCE.resumeBgm();
                }
            }
            // Set after the check, so only the first ON_RESUME skips resuming; it is also set when
            // no top activity is returned.
            app.hasResumed = true;
        } else if (event.equals(Lifecycle.Event.ON_STOP)) {
            MediaPlayer player = BgmController.player;
            if (player != null) {
                player.pause();
            }
            LogUtils.log(3, "bgm", "pauseBgm");
        } else if (event.equals(Lifecycle.Event.ON_DESTROY)) {
            BgmController controller = BgmController.Holder.INSTANCE;
            MediaPlayer player = BgmController.player;
            if (player != null) {
                player.stop();
                BgmController.player.release();
                // Clearing the static field after release makes later pause and destroy events
                // skip the player through their null checks.
                BgmController.player = null;
            }
            controller.playing = false;
        }
    }

    public BgmLifecycleObserver(InitApp app) {
        this.app = app;
    }

}
