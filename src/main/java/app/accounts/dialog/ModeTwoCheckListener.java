/*
 * Handles the custom pixel option of a SavePictureDialog. When the option is checked, it sets
 * selectedType 2, takes pendingWidth and pendingHeight as the save size, unchecks the other two
 * options and shows the custom-size layout.
 */
package app.accounts.dialog;

import android.view.View;
import android.widget.CompoundButton;

public final class ModeTwoCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SavePictureDialog dialog;

    public ModeTwoCheckListener(SavePictureDialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        SavePictureDialog dialog = this.dialog;
        // Only a checked event acts. The false events caused by setChecked below end here without
        // further effect.
        if (isChecked) {
            dialog.selectedType = 2;
            dialog.width = dialog.pendingWidth;
            dialog.height = dialog.pendingHeight;
            dialog.hdPixelButton.setChecked(false);
            dialog.normalPixelButton.setChecked(false);
            dialog.customLayout.setVisibility(View.VISIBLE);
        }
    }
}
