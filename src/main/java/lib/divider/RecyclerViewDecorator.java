/*
 * Reserves `size` pixels around the items of any LinearLayoutManager list, including
 * GridLayoutManager since it extends that class, and fills that space with the paint colour.
 * getItemOffsets runs for each item on every layout and turns the item's row and span into four
 * offsets. onDraw then paints whatever each child's decorated bounds hold beyond the child itself.
 * The colour, size and edge flags are fixed in the constructor, and attachTo is only a shortcut
 * for adding the decoration to a list.
 */
package lib.divider;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The divider DecorBuilder builds: puts its space between the items of a linear or grid list (and
 * at the edges it was asked for) and paints that space in its colour.
 */
public class RecyclerViewDecorator extends RecyclerView.ItemDecoration {
    /**
     * Only its colour is set, so the drawn rectangles are filled with it.
     */
    private final Paint paint = new Paint();
    private final int size;
    private final boolean first;
    private final boolean last;
    private final boolean sides;

    /**
     * `size` is one thickness in pixels, used both along the scroll axis and across it.
     */
    RecyclerViewDecorator(int color, int size, boolean first, boolean last, boolean sides) {
        paint.setColor(color);
        this.size = size;
        this.first = first;
        this.last = last;
        this.sides = sides;
    }

    public void attachTo(RecyclerView recyclerView) {
        recyclerView.addItemDecoration(this);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // NO_POSITION comes back for a view that has no adapter position at layout time; such a
        // view gets no offsets.
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Any other kind of layout manager gets no space at all, and onDraw then has nothing extra
        // to paint.
        if (position == RecyclerView.NO_POSITION || !(manager instanceof LinearLayoutManager)) {
            return;
        }
        // Orientation picks which sides of outRect count as "across" and which as "along" the
        // list.
        boolean vertical = ((LinearLayoutManager) manager).getOrientation() == RecyclerView.VERTICAL;
        // These defaults make a plain linear list act like a grid with one span, where each item
        // is its own row.
        int spans = 1;
        int span = 0;
        int width = 1;
        int row = position;
        int lastRow = state.getItemCount() - 1;
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager.SpanSizeLookup lookup = ((GridLayoutManager) manager).getSpanSizeLookup();
            spans = ((GridLayoutManager) manager).getSpanCount();
            span = lookup.getSpanIndex(position, spans);
            width = lookup.getSpanSize(position);
            row = lookup.getSpanGroupIndex(position, spans);
            // lastRow is the span group of the adapter's last item, so a trailing gap is added
            // only to items in that final group.
            lastRow = lookup.getSpanGroupIndex(state.getItemCount() - 1, spans);
        }
        // across the rows: the space is shared so that every cell keeps the same width
        int before = sides ? size - span * size / spans : span * size / spans;
        int after = sides ? (span + width) * size / spans : size - (span + width) * size / spans;
        // Every row after the first gets a full gap before it. The first row gets one only when
        // `first` was asked for.
        int lead = row > 0 || first ? size : 0;
        // Only the last row can get a gap after it, and only when `last` was asked for.
        int trail = row == lastRow && last ? size : 0;
        if (vertical) {
            // In a vertical list the cross-axis share goes to left and right and the row gaps go
            // to top and bottom. The horizontal branch swaps the two.
            outRect.set(before, lead, after, trail);
        } else {
            outRect.set(lead, before, trail, after);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // A fully transparent colour would paint nothing, so the loop is skipped. The offsets
        // still apply and the gaps show the list's background.
        if (paint.getAlpha() == 0) {
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        for (int n = 0; n < parent.getChildCount(); n++) {
            View child = parent.getChildAt(n);
            // Decorated bounds are the child's bounds widened by the offsets of every decoration
            // on the list, not only this one.
            int left = manager.getDecoratedLeft(child);
            int top = manager.getDecoratedTop(child);
            int right = manager.getDecoratedRight(child);
            int bottom = manager.getDecoratedBottom(child);
            // The top and bottom strips span the full decorated width. The side strips below cover
            // only the child's height, so no corner is painted twice.
            canvas.drawRect(left, top, right, child.getTop(), paint);
            canvas.drawRect(left, child.getBottom(), right, bottom, paint);
            canvas.drawRect(left, child.getTop(), child.getLeft(), child.getBottom(), paint);
            canvas.drawRect(child.getRight(), child.getTop(), right, child.getBottom(), paint);
        }
    }
}
