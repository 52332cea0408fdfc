/*
 * Wraps a single View as an AdHolder and keeps it in a public final field.
 */
package app.dialogs.startup;

import android.view.View;

public final class ViewWrapper implements AdHolder {
    public final View view;

    public ViewWrapper(View view) {
        this.view = view;
    }
}
