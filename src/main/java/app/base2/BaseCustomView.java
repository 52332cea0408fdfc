/*
 * Subclass of AdGateFragment that only forwards an optional layout id.
 */
package app.base2;

import app.dialogs.startup.AdGateFragment;

public class BaseCustomView extends AdGateFragment {
    public BaseCustomView() {}

    public BaseCustomView(int layout) {
        super(layout);
    }
}
