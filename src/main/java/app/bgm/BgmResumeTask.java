/*
 * Runs after the debounce delay. Music is skipped when the activity from PayResultActivity.b_2.T()
 * has a class name containing SplashActivity. Otherwise KEY_BGM_TOGGLE is read, defaulting to true
 * when unset, and if it is on, BgmStartTask.INSTANCE is passed to p.a().execute.
 */
package app.bgm;

import android.app.Activity;

import app.data.DataStore;
import b.c.a.b.j;
import b.c.a.b.p;

import com.alipay.sdk.app.PayResultActivity;

public final class BgmResumeTask implements Runnable {
    public final BgmController controller;
    public BgmResumeTask(BgmController controller) {
        this.controller = controller;
    }
    @Override
    public void run() {
        Activity topActivity = PayResultActivity.b_2.T();
        if (topActivity != null
                && topActivity.getLocalClassName().contains("SplashActivity")) {
            j.g(3, "bgm", "topActivity是开屏广告页面 不播放bgm");
        } else {
            boolean isToggleOn = DataStore.getInstance().prefs.getBoolean(BgmController.KEY_BGM_TOGGLE, true);
            if (isToggleOn) {
                p.a().execute(BgmStartTask.INSTANCE);
            }
            j.g(3, "bgm", "播放 " + BgmController.KEY_BGM_TOGGLE + "：" + isToggleOn);
        }
        // This runs on both branches, so a later resumeBgm call finds no task to cancel.
        this.controller.pendingTask = null;
    }
}
