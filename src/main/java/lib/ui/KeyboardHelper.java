/*
 * Static keyboard helpers. Hiding goes through MediaUtils, while showing talks to the input method
 * service, fetched from the application so no activity is needed.
 */
package lib.ui;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import app.common.tools.basic.AssetUtils;
import app.media.MediaUtils;

/**
 * Shows and hides the soft keyboard.
 */
public class KeyboardHelper {

    public static void hideKeyboard(Window window) {
        MediaUtils.hideKeyboardInWindow(window);
    }

    public static void hide(View view) {
        MediaUtils.hideSoftInput(view);
    }

    public static void show(View view) {
        // The input method service shows a keyboard only for the view that holds focus, so focus
        // comes first.
        view.requestFocus();
        inputMethods().showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * For the view that has just taken focus.
     */
    public static void showKeyboard() {
        // This toggles, so calling it while the keyboard is already up hides it.
        inputMethods().toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    private static InputMethodManager inputMethods() {
        return (InputMethodManager) AssetUtils.getApp().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
