/*
 * The first time it runs, it creates the shared looping MediaPlayer from the bgm1 raw resource on
 * the music stream. It then starts the player only if it is not already playing. Any exception is
 * swallowed and leaves the music off.
 */
package app.bgm;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.dalreno.shouzhang.InitApp;
import com.dalreno.shouzhang.R;

public final class BgmStartTask implements Runnable {
    public static final BgmStartTask INSTANCE = new BgmStartTask();
    @Override
    public void run() {
        try {
            // The player lives in a static field shared with BgmController, so later runs reuse it
            // instead of creating another.
            if (BgmController.player == null) {
                BgmController.player = MediaPlayer.create(InitApp.appContext, R.raw.bgm1);
                BgmController.player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                BgmController.player.setLooping(true);
            }
            if (!BgmController.player.isPlaying()) {
                BgmController.player.start();
            }
        } catch (Exception e) {
            // playback failures are ignored
        }
    }
}
