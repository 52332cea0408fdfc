package b.g.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the shrunk RecyclerView divider library's builder, under the name the code uses,
 * with only the members it calls: b(colorRes) the colour, c(size, unit) the thickness in a
 * TypedValue unit (0 px, 1 dp), a() builds the divider, whose a(list) adds it to a list. The divider
 * puts that space between the items of a linear or grid list (not at its edges) and paints it.
 */
public class d_2 {
    private final Context context;
    private int color;
    private int size;

    public d_2(Context context) {
        this.context = context;
    }

    public d_2 b(int colorRes) {
        color = context.getResources().getColor(colorRes);
        return this;
    }

    public d_2 c(int size, int unit) {
        this.size = Math.round(TypedValue.applyDimension(unit, size, context.getResources().getDisplayMetrics()));
        return this;
    }

    public a_2 a() {
        return new a_2(color, size);
    }

    /** The divider. */
    public static final class a_2 extends RecyclerView.ItemDecoration {
        private final Paint paint = new Paint();
        private final int size;

        a_2(int color, int size) {
            paint.setColor(color);
            this.size = size;
        }

        public void a(RecyclerView recyclerView) {
            recyclerView.addItemDecoration(this);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            RecyclerView.LayoutManager manager = parent.getLayoutManager();
            if (position == RecyclerView.NO_POSITION || !(manager instanceof LinearLayoutManager)) {
                return;
            }
            boolean vertical = ((LinearLayoutManager) manager).getOrientation() == RecyclerView.VERTICAL;
            int spans = 1;
            int span = 0;
            int row = position;
            if (manager instanceof GridLayoutManager) {
                GridLayoutManager.SpanSizeLookup lookup = ((GridLayoutManager) manager).getSpanSizeLookup();
                spans = ((GridLayoutManager) manager).getSpanCount();
                span = lookup.getSpanIndex(position, spans);
                row = lookup.getSpanGroupIndex(position, spans);
            }
            // across the rows: the space is shared so that every cell keeps the same width
            int before = span * size / spans;
            int after = size - (span + 1) * size / spans;
            int lead = row > 0 ? size : 0;
            if (vertical) {
                outRect.set(before, lead, after, 0);
            } else {
                outRect.set(lead, before, 0, after);
            }
        }

        @Override
        public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            if (paint.getAlpha() == 0) {
                return;
            }
            RecyclerView.LayoutManager manager = parent.getLayoutManager();
            for (int n = 0; n < parent.getChildCount(); n++) {
                View child = parent.getChildAt(n);
                int left = manager.getDecoratedLeft(child);
                int top = manager.getDecoratedTop(child);
                int right = manager.getDecoratedRight(child);
                int bottom = manager.getDecoratedBottom(child);
                canvas.drawRect(left, top, right, child.getTop(), paint);
                canvas.drawRect(left, child.getBottom(), right, bottom, paint);
                canvas.drawRect(left, child.getTop(), child.getLeft(), child.getBottom(), paint);
                canvas.drawRect(child.getRight(), child.getTop(), right, child.getBottom(), paint);
            }
        }
    }
}
