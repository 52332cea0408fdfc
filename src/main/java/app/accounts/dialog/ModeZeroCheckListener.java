/*
 * Handles the normal pixel option of a SavePictureDialog. When the option is checked, it sets
 * selectedType 0, copies the normal width and height into the save size, unchecks the other two
 * options and hides the custom-size layout.
 */
package app.accounts.dialog;

import android.view.View;
import android.widget.CompoundButton;

public final class ModeZeroCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SavePictureDialog dialog;

    public ModeZeroCheckListener(SavePictureDialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        SavePictureDialog dialog = this.dialog;
        // Unchecking is ignored, so the other listeners' setChecked(false) calls end here without
        // a loop.
        if (isChecked) {
            dialog.selectedType = 0;
            dialog.width = dialog.normalWidth;
            dialog.height = dialog.normalHeight;
            dialog.hdPixelButton.setChecked(false);
            dialog.customPixelButton.setChecked(false);
            dialog.customLayout.setVisibility(View.GONE);
        }
    }
}
