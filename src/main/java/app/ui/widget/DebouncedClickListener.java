/*
 * Drops a click whenever MediaUtils.isDoubleClick returns true, and otherwise passes the view to
 * onDebouncedClick.
 */
package app.ui.widget;

import android.view.View;

import app.media.MediaUtils;

/**
 * 注意：依赖于MediaUtils.isDoubleClick()的实现
 */
public abstract class DebouncedClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        if (MediaUtils.isDoubleClick()) return;

        onDebouncedClick(view);
    }

    public abstract void onDebouncedClick(View view);
}
