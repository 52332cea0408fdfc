/*
 * Keeps the colour picker's bottom sheet locked against dragging once it settles, and dismisses
 * the dialog when the sheet is hidden.
 */
package app.paint.pick;

import android.view.View;

import androidx.annotation.NonNull;

import app.util.StringUtils;
import app.common.Logger;
import app.media.MediaUtils;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class SheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final ColorPickerFragment fragment;
    public final BottomSheetBehavior behavior;

    public SheetCallback(ColorPickerFragment fragment, BottomSheetBehavior behavior) {
        this.fragment = fragment;
        this.behavior = behavior;
    }

    @Override
    public void onStateChanged(@NonNull View viewPare, int newState) {
        Logger.log("color_dialog", StringUtils.concat("onStateChanged:", newState));
        // Settling collapsed or expanded relocks the dragging that SheetTouchListener unlocked
        // when the close icon was pressed.
        if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_EXPANDED) {
            this.behavior.setDraggable(false);
        } else if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            this.behavior.setDraggable(false);
            MediaUtils.dismissDialog(this.fragment.dialog);
        }

    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
    }
}
