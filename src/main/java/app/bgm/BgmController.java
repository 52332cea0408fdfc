/*
 * Debounces background-music resumes. Each resumeBgm call cancels any BgmResumeTask still queued
 * on InitApp.mainHandler and posts a new one 400 ms later, so a burst of calls leads to a single
 * playback check.
 */
package app.bgm;

import android.media.MediaPlayer;

import b.c.a.b.j;

import com.dalreno.shouzhang.InitApp;

public class BgmController {
    static final String KEY_BGM_TOGGLE = "KEY_BGM_TOGGLE";
    public static MediaPlayer player;
    /**
     * This holds the queued task so a later call can cancel it. BgmResumeTask sets it back to null
     * when it runs.
     */
    public Runnable pendingTask;
    public boolean playing;

    public static class Holder {
        public static final BgmController INSTANCE = new BgmController();
    }

    public void resumeBgm() {
        j.g(3, "bgm", "onResumeBgm");
        // only the last request within the delay starts playback
        if (pendingTask != null) {
            InitApp.mainHandler.removeCallbacks(pendingTask);
        }
        pendingTask = new BgmResumeTask(this);
        InitApp.mainHandler.postDelayed(pendingTask, 400);
    }
}
