/*
 * Forwards a row tap to a CategorySelectListener together with the category bound to that row, and
 * does nothing when no listener was set.
 */
package app.remotedata;

import android.view.View;

public final class CategoryClickListener implements View.OnClickListener {

    public final CategoryAdapter.CategorySelectListener listener;
    public final Category category;

    public CategoryClickListener(CategoryAdapter.CategorySelectListener listener, Category category) {
        this.listener = listener;
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onCategorySelected(category);
        }
    }
}
