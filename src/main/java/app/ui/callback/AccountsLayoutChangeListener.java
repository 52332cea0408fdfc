/*
 * Triggers the activity's one-time page setup once its content view first gets a real height,
 * keeping the previous height on the activity between layout passes.
 */
package app.ui.callback;

import android.view.View;

import app.util.StringUtils;
import app.common.Logger;

import com.dalreno.shouzhang.ui.activity.AccountsListActivity;

public class AccountsLayoutChangeListener implements View.OnLayoutChangeListener {

    public final AccountsListActivity activity;

    public AccountsLayoutChangeListener(AccountsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int currentHeight = activity.contentView.getHeight();
        if (currentHeight > 0) {
            Logger.log(3, "ads", StringUtils.concat("onLayoutChange", currentHeight));
            // Fires only on a jump from zero: 0 then 1200 builds the page, while 1200 then 1180
            // does not, and a later drop to 0 arms it again.
            if (activity.pageFactory != null && activity.lastHeight == 0) {
                activity.pageFactory.initPage();
            }
        }

        activity.lastHeight = currentHeight;
    }
}
