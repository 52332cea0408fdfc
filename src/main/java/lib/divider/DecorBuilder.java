/*
 * Collects the colour, thickness and edge flags, then hands them to RecyclerViewDecorator in
 * build. The colour and thickness are resolved against the context right away.
 */
package lib.divider;

import android.content.Context;
import android.util.TypedValue;

/**
 * Builds a RecyclerView divider: a colour, a thickness, and the edges that get one too.
 */
public class DecorBuilder {
    /** Only space the items apart; paint nothing. */
    public boolean asSpace;
    /** Space before the first row and after the last one. */
    public boolean showFirstDivider;
    public boolean showLastDivider;
    /** Space along the list's sides (the outer columns of a grid). */
    public boolean showSideDividers;
    private final Context context;
    private int color;
    private int size;

    public DecorBuilder(Context context) {
        this.context = context;
    }

    public DecorBuilder setBackgroundColor(int colorRes) {
        // Takes a colour resource id and stores the resolved colour, not the id.
        color = context.getResources().getColor(colorRes);
        return this;
    }

    /**
     * The thickness, in a TypedValue unit (0 px, 1 dp).
     */
    public DecorBuilder setSpacing(int size, int unit) {
        // Converted to whole pixels; for example, 8 dp at density 2 gives 16 px.
        this.size = Math.round(TypedValue.applyDimension(unit, size, context.getResources().getDisplayMetrics()));
        return this;
    }

    public RecyclerViewDecorator build() {
        // asSpace passes colour 0, which is fully transparent, so only the spacing shows.
        return new RecyclerViewDecorator(asSpace ? 0 : color, size, showFirstDivider, showLastDivider, showSideDividers);
    }
}
