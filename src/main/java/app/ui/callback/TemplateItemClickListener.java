/*
 * Handles taps on the template list. Rapid repeat taps are ignored. Position 0 opens a blank
 * account. Any other position looks up its TempInfo, and a VIP template goes through the ad gate
 * with a confirm callback, while a free one opens at once. Long presses are not consumed.
 */
package app.ui.callback;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalreno.shouzhang.data.model.TempInfo;
import com.dalreno.shouzhang.ui.activity.TemplateActivity;

import app.media.MediaUtils;
import app.ui.recycler.DelegateRecyclerAdapter;

public class TemplateItemClickListener implements DelegateRecyclerAdapter.ItemEventListener {
    public final TemplateActivity activity;

    public TemplateItemClickListener(TemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        if (MediaUtils.isDoubleClick()) return;
        if (position == 0) {
            // 空白手账
            activity.analytics.onEvent("um_event_select_empty_temp");
            // The blank-account path sends only the activity to requestOrRun; no template data is
            // involved.
            MediaUtils.requestOrRun(activity.self);
        } else {
            // The adapter position indexes templates directly, so that list must line up with the
            // adapter's rows.
            TempInfo tempInfo = activity.templates.get(position);
            // 免费资源还是会员资源
            if (tempInfo.isVip()) {
                activity.showAdGate("ad_reward_vip_resource", new TemplateConfirmCallback(this, tempInfo));
                // VIP templates return here, so openTemplate is reached only through
                // TemplateConfirmCallback after the ad gate.
                return;
            }
            TemplateActivity.openTemplate(activity, tempInfo);
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves long presses unhandled by this listener.
        return false;
    }
}
