/*
 * Keeps the four paint tool tabs in step with the pager. When a page is selected, every tab is
 * cleared and the one matching the page index is highlighted.
 */
package app.ui.callback;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.dalreno.shouzhang.ui.activity.PaintActivity;

public class PaintTabPageListener extends ViewPager2.OnPageChangeCallback {

    public final PaintActivity activity;

    public PaintTabPageListener(PaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        View target = null;
        activity.handTab.setSelected(false);
        activity.tapesTab.setSelected(false);
        activity.lineTab.setSelected(false);
        activity.straightTab.setSelected(false);
        // Pages 0 to 3 map to the hand, tapes, line and straight tabs in that order. Any other
        // index leaves no tab selected.
        switch (position) {
            case 0:
                target = activity.handTab;
                break;
            case 1:
                target = activity.tapesTab;
                break;
            case 2:
                target = activity.lineTab;
                break;
            case 3:
                target = activity.straightTab;
                break;
        }
        if (target != null) {
            target.setSelected(true);
        }
    }
}
