/*
 * Shows categories as rows in a RecyclerView, one row per entry in items, and reports taps through
 * a CategorySelectListener. Each entry carries a view type, and onCreateViewHolder and
 * onBindViewHolder both switch on it; only the category type is handled. The row whose category
 * name matches selected is drawn as selected, so callers set selected and call
 * notifyDataSetChanged to move the highlight.
 */
package app.remotedata;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalreno.shouzhang.R;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface CategorySelectListener {
        void onCategorySelected(Category category);
    }

    /**
     * Base entry of the list; type is what getItemViewType returns, so a subclass must pass the
     * matching constant.
     */
    public static class ListItem {

        public static class CategoryItem extends ListItem {
            public Category category;

            public CategoryItem(Category category) {
                super(ITEM_VIEW_TYPE_CATEGORY);
                this.category = category;
            }
        }

        public int type;

        public ListItem(int type) {
            this.type = type;
        }
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public static final int viewType = 0;

        public final View itemView;
        public final TextView nameView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            nameView = itemView.findViewById(R.id.name);
        }
    }

    /**
     * The only view type the adapter inflates; any other value makes onCreateViewHolder throw.
     */
    private static final int ITEM_VIEW_TYPE_CATEGORY = 1;

    public ArrayList<ListItem> items = new ArrayList<>();
    public Category selected = null;
    public CategorySelectListener listener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        switch (viewType) {
            case ITEM_VIEW_TYPE_CATEGORY:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.remotedata_list_item_category_for_tab, parent, false);
                return new CategoryViewHolder(v);
        }
        throw new ClassCastException("Unknown viewType");
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ListItem item = items.get(position);
        switch (items.get(position).type) {
            case ITEM_VIEW_TYPE_CATEGORY:
                CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
                ListItem.CategoryItem categoryItem = (ListItem.CategoryItem) item;
                Category category = categoryItem.category;
                CategorySelectListener listener = this.listener;

                // Selection is matched by name, not by object, so a rebuilt Category with the same
                // name stays highlighted, and two categories sharing a name would both be
                // highlighted.
                boolean isSelected = selected != null &&
                        selected.getName().equals(categoryItem.category.getName());

                viewHolder.nameView.setText(category.getName());
                viewHolder.nameView.setSelected(isSelected);
                // A new click listener is made on every bind and holds the listener current at
                // that moment, so replacing listener later only reaches rows bound afterwards.
                viewHolder.itemView.setOnClickListener(new CategoryClickListener(listener, category));
                break;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }
}
