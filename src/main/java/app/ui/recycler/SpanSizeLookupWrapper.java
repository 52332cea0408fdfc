/*
 * Grid span lookup that gives the empty placeholder the whole row and otherwise defers to the
 * lookup it wraps.
 */
package app.ui.recycler;

import androidx.recyclerview.widget.GridLayoutManager;

public class SpanSizeLookupWrapper extends GridLayoutManager.SpanSizeLookup {

    public final SpanSizeCallback callback;

    public final GridLayoutManager manager;
    public final GridLayoutManager.SpanSizeLookup lookup;

    @Override
    public int getSpanSize(int position) {
        // Only an EmptyStateSpanSizeCallback works here; any other SpanSizeCallback fails this
        // cast.
        if (((EmptyStateSpanSizeCallback) callback).emptyStateAdapter.shouldShowEmpty()) {
            // With spanCount 3, the placeholder takes all 3 spans.
            return manager.getSpanCount();
        }
        // Without a wrapped lookup each item takes one span, the same as the default grid lookup.
        return lookup != null ? lookup.getSpanSize(position) : 1;
    }

    public SpanSizeLookupWrapper(
            SpanSizeCallback callback,
            GridLayoutManager manager,
            GridLayoutManager.SpanSizeLookup lookup) {
        this.callback = callback;
        this.manager = manager;
        this.lookup = lookup;
    }
}
