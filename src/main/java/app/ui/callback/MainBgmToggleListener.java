/*
 * Toggles background music from the main screen, using musicText's current label as the state. The
 * play label starts music and switches to the pause label. The pause label stops music and
 * switches back. Both branches store the choice under KEY_BGM_TOGGLE.
 */
package app.ui.callback;

import android.view.View;

import app.data.DataStore;
import app.bgm.BgmController;
import app.bgm.BgmStartTask;

import com.dalreno.shouzhang.ui.activity.MainActivity;

public final class MainBgmToggleListener implements View.OnClickListener {
  public final MainActivity activity;
  public final String playText;
  public final String pauseText;

  public MainBgmToggleListener(MainActivity activity, String playText, String pauseText) {
    this.activity = activity;
    this.playText = playText;
    this.pauseText = pauseText;
  }

  @Override
  public final void onClick(View v) {
    // A label matching neither text leaves everything unchanged.
    if (playText.contentEquals(activity.musicText.getText())) {
      activity.musicText.setChecked(true);
      DataStore.putBoolean("KEY_BGM_TOGGLE", true);
      b.c.a.b.p.a().execute(BgmStartTask.INSTANCE);
      activity.musicText.setText(pauseText);
    } else if (pauseText.contentEquals(activity.musicText.getText())) {
      activity.musicText.setChecked(false);
      DataStore.putBoolean("KEY_BGM_TOGGLE", false);
      activity.musicText.setText(playText);
      BgmController controller = BgmController.Holder.INSTANCE;
      // The static player is stopped, released and set to null; playing is reset even when no
      // player existed.
      if (BgmController.player != null) {
        BgmController.player.stop();
        BgmController.player.release();
        BgmController.player = null;
      }
      controller.playing = false;
    }
  }
}
