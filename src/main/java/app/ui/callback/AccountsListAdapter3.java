/*
 * Binds one account entry in AccountsListActivity: a cover preview loaded fresh each time, the
 * title, and the update time split into a weekday and year-month line and a separate day text. The
 * date parts come from a thread-cached SimpleDateFormat whose pattern puts a dash between the
 * month and the day.
 */
package app.ui.callback;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.model.AccountsInfo;
import com.dalreno.shouzhang.ui.activity.AccountsListActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AccountsListAdapter3 extends b.f.a.a.a.c_2 {
    public final AccountsListActivity activity;

    public AccountsListAdapter3(AccountsListActivity activity, int layoutResId, List data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    public void b(BaseViewHolder helper, Object o) {
        AccountsInfo item = (AccountsInfo) o;
        ImageView imageView = (ImageView) helper.getView(R.id.cover);
        // Memory and disk caching are both off, so each bind reloads the preview and shows its
        // current content; any exception is printed and binding goes on.
        try {
            ((RequestBuilder) ((RequestBuilder) Glide.with(activity.self).load(item.getAccountsTable().getPreview()).skipMemoryCache(true))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        TextView timeTextView = (TextView) helper.getView(R.id.name);
        TextView monthText = (TextView) helper.getView(R.id.tv_month);
        TextView dateText = (TextView) helper.getView(R.id.tv_day);

        timeTextView.setText(item.getAccountsTable().getTitle());

        long ts = item.getAccountsTable().getUpdateTs();
        // The dash in the pattern exists only for the split below: the text before it is the
        // yyyy年MM月 part and the text after it is the two-digit day.
        String reg = "yyyy年MM月-dd";
        // per-thread cache of date formats
        Map map = b.c.a.b.r.a.get();
        SimpleDateFormat sdf = (SimpleDateFormat) map.get(reg);
        if (sdf == null) {
            // The new formatter uses the default locale and is stored under the pattern string, so
            // later binds on this thread reuse it.
            sdf = new SimpleDateFormat(reg);
            map.put(reg, sdf);
        }
        String date = sdf.format(new Date(ts));
        String[] dates = date.split("-");

        // If the text does not split into exactly two parts, the month and day views keep their
        // earlier text from a recycled row.
        if (dates == null || dates.length != 2) {
            return;
        }

        // Pattern E with Locale.CHINA gives the short Chinese weekday, such as 周一, on the first
        // line, followed by the year and month on the second line.
        monthText.setText(String.format("%s\n%s",
                new SimpleDateFormat("E", Locale.CHINA).format(new Date(ts)), dates[0]));
        dateText.setText(dates[1]);
    }
}
