/*
 * Binds template entries to list rows on the template screen: each row gets a name, a cover image
 * loaded with Glide and a VIP badge. A null entry stands for the blank template, which shows a
 * bundled background preview, a fixed label and no badge. A TempInfo shows its own cover from the
 * temp assets and its title, plus a badge when isVip is true.
 */
package app.ui.callback;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.model.TempInfo;
import com.dalreno.shouzhang.ui.activity.TemplateActivity;

import app.media.MediaUtils;
import app.ui.recycler.BaseDelegateAdapter;
import app.ui.recycler.ItemViewHolder;

import java.util.List;

public class TemplateAdapter extends BaseDelegateAdapter {

    public final TemplateActivity activity;

    public TemplateAdapter(TemplateActivity templateActivity, Context context, int i2, List list) {
        super(context, i2, list);
        this.activity = templateActivity;
    }

    @Override
    public void convert(ItemViewHolder viewHolder, Object obj, int i2) {
        String str;
        TempInfo tempInfo = (TempInfo) obj;
        TextView textView = (TextView) viewHolder.getView(R.id.name);
        ImageView imageView = (ImageView) viewHolder.getView(R.id.cover);
        // A null element is a legal entry here and selects the blank-template layout.
        if (tempInfo == null) {
            viewHolder.getView(R.id.vip).setVisibility(View.GONE);
            // An image-load error is printed and skipped so that the name below is still set.
            try {
                Glide.with(this.activity.self).asDrawable().load(MediaUtils.getBgFile(this.activity.self, "bj_kb_pre.png")).into(imageView);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            str = "空白模板";
        } else {
            // Visibility is set in both directions because a recycled row may still show the badge
            // from an earlier item.
            viewHolder.getView(R.id.vip).setVisibility(tempInfo.isVip() ? View.VISIBLE : View.GONE);
            try {
                RequestManager requestManager = Glide.with(this.activity.self);
                requestManager.asDrawable().load(MediaUtils.getAssetFile(this.activity.self, "temp", tempInfo.getCover())).into(imageView);
            } catch (Exception e3) {
                e3.printStackTrace();
            }
            str = tempInfo.getTitle();
        }
        textView.setText(str);
    }
}
