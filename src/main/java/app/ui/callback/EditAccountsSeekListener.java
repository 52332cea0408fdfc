/*
 * Applies every seek bar change, from the user or from code, as the brush size of the edit
 * screen's current layer.
 */
package app.ui.callback;

import android.widget.SeekBar;

import com.dalreno.shouzhang.ui.activity.EditAccountsActivity;

public class EditAccountsSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final EditAccountsActivity activity;

    public EditAccountsSeekListener(EditAccountsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // With no current layer the change is ignored, so a layer picked later keeps its own size.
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
