/*
 * A debounced click listener that closes its activity by calling finish, which in BaseActivity
 * goes through the animated close path.
 */
package app.base;

import android.view.View;

import app.ui.widget.DebouncedClickListener;

public class BackButtonListener extends DebouncedClickListener {

    public final BaseActivity activity;

	public BackButtonListener(BaseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.finish();
    }

}
