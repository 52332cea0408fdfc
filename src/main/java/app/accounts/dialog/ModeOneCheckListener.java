/*
 * Handles the HD pixel option of a SavePictureDialog. When the option is checked, it sets
 * selectedType 1, copies the HD width and height into the save size, unchecks the other two
 * options and hides the custom-size layout.
 */
package app.accounts.dialog;

import android.view.View;
import android.widget.CompoundButton;

public final class ModeOneCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SavePictureDialog dialog;

    public ModeOneCheckListener(SavePictureDialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        SavePictureDialog dialog = this.dialog;
        // Unchecked events return at once, so the setChecked(false) calls between the three mode
        // listeners cannot loop.
        if (isChecked) {
            dialog.selectedType = 1;
            dialog.width = dialog.hdWidth;
            dialog.height = dialog.hdHeight;
            dialog.normalPixelButton.setChecked(false);
            dialog.customPixelButton.setChecked(false);
            dialog.customLayout.setVisibility(View.GONE);
        }
    }
}
