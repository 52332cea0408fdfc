/*
 * Binds a purchase record to a row of the payment history list. The row shows the purchase time,
 * the product name looked up from the activity's pay config by recharge type, and the price.
 */
package app.ui.callback;

import android.content.Context;
import android.widget.TextView;

import app.data.DataStore;

import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.model.PayHistory;
import com.dalreno.shouzhang.ui.activity.PayHistoryActivity;

import app.ui.recycler.BaseDelegateAdapter;
import app.ui.recycler.ItemViewHolder;
import app.media.MediaUtils;

import java.util.List;

public class PayHistoryAdapter extends BaseDelegateAdapter {

    public final PayHistoryActivity activity;

    public PayHistoryAdapter(PayHistoryActivity activity,
                             Context context,
                             int layoutId,
                             List items) {
        super(context, layoutId, items);
        this.activity = activity;
    }

    @Override
    public void convert(ItemViewHolder holder, Object data, int pos) {
        PayHistory entry = (PayHistory) data;
        TextView nameText = (TextView) holder.getView(R.id.name);
        TextView timeText = (TextView) holder.getView(R.id.time);
        TextView priceText = (TextView) holder.getView(R.id.price);
        // The buy timestamp is shown to the second, in yyyy-MM-dd HH:mm:ss form.
        String timeStr = DataStore.formatTime(entry.getBuyTs(), "yyyy-MM-dd HH:mm:ss");
        timeText.setText(timeStr);
        String name = activity.payConfig.getName(entry.getRechargeType());
        nameText.setText(name);
        // The price is converted to a double, formatted by MediaUtils.formatNumber and followed by
        // the yuan sign.
        String price = String.format("%s元", MediaUtils.formatNumber(entry.getRechargePrice()
                .doubleValue()));
        priceText.setText(price);
    }
}
