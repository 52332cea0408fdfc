/*
 * Binds a flat list that mixes category header rows and data tiles to a RecyclerView. Each
 * ListItem carries its view type: 1 for a category and 2 for a data entry. getItemViewType hands
 * that number to onCreateViewHolder, which inflates the matching layout, and onBindViewHolder
 * casts both item and holder back by the same number. Callers fill items, ratio, cornerRadius and
 * listener directly, and those fields are read again on every bind.
 */
package app.remotedata;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalreno.shouzhang.R;

import java.util.ArrayList;

public class RemoteDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(RemoteItem data);
    }


    /**
     * May be null; it is handed unchanged to each tile's click handler at bind time, so replacing
     * it affects only rows bound afterwards.
     */
    public OnItemClickListener listener;

    public static class ListItem {
        public int viewType;

        public ListItem(int viewType) {
            this.viewType = viewType;
        }

        public static class CategoryItem extends ListItem {
            public Category category;

            public CategoryItem(Category category) {
                super(1);
                this.category = category;
            }
        }

        public static class DataItem extends ListItem {
            public RemoteItem data;

            public DataItem(RemoteItem data) {
                super(2);
                this.data = data;
            }
        }
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;

        public static final int VIEW_TYPE = 0;

        public CategoryViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.name);
        }
    }

    public static class DataViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public final ImageView thumbnail;
        public final CardView cardView;
        public final ImageView vipBadge;

        public static final int VIEW_TYPE = 0;

        public DataViewHolder(View v) {
            super(v);

            itemView = v;
            thumbnail = v.findViewById(R.id.image);
            vipBadge = v.findViewById(R.id.vip);
            cardView = v.findViewById(R.id.card_view);
        }
    }

    /**
     * Order here is display order, so position i in the RecyclerView is items.get(i); for example
     * [CategoryItem, DataItem, DataItem] gives view types 1, 2, 2.
     */
    public ArrayList<ListItem> items = new ArrayList<>();
    /**
     * Aspect ratio string written into the card's ConstraintLayout dimensionRatio; null or empty
     * leaves the ratio as inflated or as last set on that recycled card.
     */
    public String ratio;
    /**
     * Zero means keep the card's existing radius, not force square corners.
     */
    public float cornerRadius = 0.0f;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ListItem item = items.get(position);
        switch (items.get(position).viewType) {
            case 1:
                CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
                Category category = ((ListItem.CategoryItem) item).category;

                categoryViewHolder.title.setText(category.getName());
                break;
            case 2:
                DataViewHolder dataViewHolder = (DataViewHolder) holder;
                RemoteItem data = ((ListItem.DataItem) item).data;

                // The cast below requires the card's parent to be a ConstraintLayout, otherwise it
                // throws ClassCastException.
                if (!TextUtils.isEmpty(ratio)) {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) dataViewHolder.cardView.getLayoutParams();
                    layoutParams.dimensionRatio = ratio;
                    dataViewHolder.cardView.setLayoutParams(layoutParams);
                }
                if (cornerRadius != 0.0f) {
                    dataViewHolder.cardView.setRadius(cornerRadius);
                }

                data.loadPreview(dataViewHolder.thumbnail);
                // Set both ways on every bind because a recycled holder may still show the badge
                // from an earlier item.
                dataViewHolder.vipBadge.setVisibility(data.vip ? View.VISIBLE : View.GONE);
                // A new handler is attached on each bind so a recycled view reports the item it
                // currently shows.
                dataViewHolder.itemView.setOnClickListener(new ItemClickListener(listener, data));
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        // The accepted values are the numbers set by the ListItem subclasses, and any other value
        // throws here.
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.remotedata_list_item_category_for_list, parent, false);
                viewHolder = new CategoryViewHolder(view);
                break;
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.remotedata_list_item_data, parent, false);
                viewHolder = new DataViewHolder(view);
                break;
            default:
                throw new ClassCastException("Unknown viewType");
        }
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The span-size lookup reads this same field, so headers and tiles are sized consistently.
        return items.get(position).viewType;
    }
}
