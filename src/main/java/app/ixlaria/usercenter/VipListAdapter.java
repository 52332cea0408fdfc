/*
 * Shows the VIP plans as a list with a single item type, one row per VipItem. Each bind writes the
 * plan's name, price and struck-through original price, and picks the selected or normal
 * background. It also attaches a PaymentTypeSelectListener built from the adapter's
 * VipItemClickListener and that plan.
 */
package app.ixlaria.usercenter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.StringUtils;
import pay.config.VipItem;

import com.dalreno.shouzhang.R;

import java.util.ArrayList;

public class VipListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface VipItemClickListener {
    }

    public final VipItemClickListener itemClickListener;
    /**
     * Starts empty; VipCenterFragment replaces it with its parsed plan list and calls
     * notifyDataSetChanged.
     */
    public ArrayList<VipItem> items = new ArrayList<>();

    public VipListAdapter(VipItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VipItem item = items.get(position);

        // The cast holds because onCreateViewHolder only ever creates VipItemViewHolder.
        VipItemViewHolder viewHolder = (VipItemViewHolder) holder;
        // A new listener is built on every bind because recycled holders show different plans.
        viewHolder.rootView.setOnClickListener(new PaymentTypeSelectListener(itemClickListener, item));
        viewHolder.nameView.setText(item.name);
        viewHolder.priceView.setText(String.valueOf(item.price));
        // Prefixes the original price with "¥": an originPrice of 68 shows as "¥68".
        viewHolder.originPriceView.setText(StringUtils.newBuilder("¥").append(item.originPrice).toString());
        // Both cases set a background, so a recycled row never keeps a previous plan's selected
        // look.
        viewHolder.rootView.setBackgroundResource(item.selected ? R.drawable.smartapp_ixlaria_list_item_bg_selected
                : R.drawable.smartapp_ixlaria_list_item_bg_normal);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int typeItem = VipItemViewHolder.TYPE_ITEM;
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.smartapp_ixlaria_list_item_vip, parent, false);
        return new VipItemViewHolder(itemView);
    }

    public static class VipItemViewHolder extends RecyclerView.ViewHolder {
        public static final int TYPE_ITEM = 0;
        public View rootView;
        public TextView nameView;
        public TextView priceView;
        public TextView originPriceView;

        public VipItemViewHolder(View itemView) {
            super(itemView);

            this.rootView = itemView.findViewById(R.id.bg);
            this.nameView = itemView.findViewById(R.id.tv_name);
            this.priceView = itemView.findViewById(R.id.tv_price);
            this.originPriceView = itemView.findViewById(R.id.tv_origin_price);
            // Set once per holder, since the holder's TextView and its paint persist while rows
            // are recycled.
            this.originPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
