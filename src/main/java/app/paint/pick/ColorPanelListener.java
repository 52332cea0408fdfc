/*
 * Bridges the custom colour panel in the picker sheet to the fragment: each colour the panel
 * reports is logged and, when the fragment has a selection listener, passed on with the fragment's
 * current edit type.
 */
package app.paint.pick;

import app.util.StringUtils;
import app.common.Logger;

import com.dalreno.shouzhang.ui.widget.ColorPickerView;

public class ColorPanelListener implements ColorPickerView.OnColorChangedListener {
    public final ColorPickerFragment fragment;

    public ColorPanelListener(ColorPickerFragment fragment) {
        this.fragment = fragment;
    }

    public void onColorChanged(int color) {
        Logger.log("color_dialog", StringUtils.concat("color:", color));
        if (this.fragment.colorListener != null) {
            this.fragment.colorListener.onColorSelected(this.fragment.editType, color);
        }

    }
}
