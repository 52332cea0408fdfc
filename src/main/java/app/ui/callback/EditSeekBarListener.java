/*
 * Slider listener for EditAccountsActivity: every progress change shows the angle with a degree
 * sign, but the layer is rotated only for changes the user makes, so progress set from code moves
 * the label without rotating anything.
 */
package app.ui.callback;

import android.widget.SeekBar;

import com.dalreno.shouzhang.ui.activity.EditAccountsActivity;

public class EditSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final EditAccountsActivity activity;

    public EditSeekBarListener(EditAccountsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.angleValueText.setText(String.format("%s°", progress));
        if (fromUser) {
            activity.rotateLayer(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
