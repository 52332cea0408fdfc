/*
 * Fills grid rows from AccountsInfo items. The cover is the journal's preview file, loaded through
 * Glide with rounding options cached on the owning activity. The name comes from the title, and
 * the time line from the update timestamp shown as a date and a weekday. The activity provides
 * both the shared roundedOptions and the self reference that Glide loads with.
 */
package app.ui.callback;

import android.widget.ImageView;
import android.widget.TextView;


import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import app.common.tools.basic.AssetUtils;
import app.data.DataStore;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.model.AccountsInfo;
import com.dalreno.shouzhang.ui.activity.AccountsListActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Lists accounts with a cover top-rounded 4dp, the title and the update date plus weekday.
 */
public class AccountsGridAdapter extends b.f.a.a.a.c_2 {

    /**
     * Holds the shared roundedOptions and the self reference used for Glide.
     */
    public final AccountsListActivity activity;

    public AccountsGridAdapter(AccountsListActivity activity, int layoutResId, List data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    /**
     * Casts each item to AccountsInfo, so an item of any other type throws ClassCastException.
     */
    @Override
    public void b(BaseViewHolder helper, Object data) {
        AccountsInfo item = (AccountsInfo) data;
        ImageView coverView = (ImageView) helper.getView(R.id.cover);
        // The rounding options are built once and cached on the activity for all rows.
        if (activity.roundedOptions == null) {
            // 4dp converts by density, e.g. 12px at density 3.0.
            int dpToPx = AssetUtils.dpToPx(4.0F);
            float radius = dpToPx;
            // only the top corners of the cover are rounded
            activity.roundedOptions = RequestOptions.bitmapTransform(new GranularRoundedCorners(radius, radius, 0.0F, 0.0F));
        }

        try {
            // Caching is off in both memory and disk so an updated preview file at the same path
            // is always reloaded.
            Glide.with(activity.self).load(item.getAccountsTable().getPreview()).skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).apply(activity.roundedOptions).into(coverView);
        } catch (Exception exception) {
            // A failed image request setup is only printed; the row still gets its title and date.
            exception.printStackTrace();
        }

        TextView nameView = (TextView) helper.getView(R.id.name);
        TextView timeView = (TextView) helper.getView(R.id.time);

        nameView.setText(item.getAccountsTable().getTitle());
        // A null update timestamp throws here on unboxing.
        Long updateTs = item.getAccountsTable().getUpdateTs();
        // The Chinese locale gives a Chinese weekday name regardless of device language.
        String week = new SimpleDateFormat("E", Locale.CHINA).format(new Date(updateTs));
        // The date and the weekday are joined by a carriage return character, not a space.
        timeView.setText(DataStore.formatTime(updateTs, "yyyy-MM-dd") + "\r" + week);
    }
}
