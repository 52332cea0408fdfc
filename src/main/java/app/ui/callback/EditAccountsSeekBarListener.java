/*
 * Maps the seek bar position straight to the brush size of the edit screen's current layer, so
 * progress 12 sets size 12.
 */
package app.ui.callback;

import android.widget.SeekBar;

import com.dalreno.shouzhang.ui.activity.EditAccountsActivity;

public class EditAccountsSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final EditAccountsActivity activity;

    public EditAccountsSeekBarListener(EditAccountsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // No layer may be selected yet; moves made then are dropped rather than kept for later.
        if (activity.currentLayer != null) {
            activity.currentLayer.setBrushSize(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
