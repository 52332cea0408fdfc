/*
 * Links the page seek bar to the page factory. A user drag jumps to the chosen page and moves a
 * numeric tip so it sits over the thumb. Every progress change, from the user or from code, shows
 * or hides the bubble view.
 */
package app.ui.callback;

import android.view.View;
import android.widget.SeekBar;

import app.common.Logger;
import com.dalreno.shouzhang.ui.activity.AccountsListActivity;

/**
 * 页码条的变化监听器
 */
public class PageSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final AccountsListActivity activity;
    /**
     * Inset subtracted at each end of the bar so the tip follows the thumb's travel rather than
     * the full width.
     */
    public final float thumbPadding;
    public final View bubble;

    public PageSeekBarListener(AccountsListActivity activity, float thumbPadding, View bubble) {
        this.activity = activity;
        this.thumbPadding = thumbPadding;
        this.bubble = bubble;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes made in code skip the page jump and the tip, so setting the progress never
        // navigates again.
        if (fromUser) {
            activity.pageFactory.gotoPage(progress);
            activity.progressTip.setVisibility(View.VISIBLE);
            activity.progressTip.setText(progress + "");

            int distance = activity.pageSeekBar.getWidth();
            int max = activity.pageSeekBar.getMax();
            // Example: with the bar's left at 100, a padding of 20, a width of 600, a max of 10,
            // progress 5 and a tip width of 40, x = 120 + 560 × 5 / 10 − 20 = 380. The tip's
            // half-width uses integer division.
            float left = activity.pageSeekBar.getLeft() + thumbPadding;
            //调整位置
            float x = left + (distance - 2 * thumbPadding) * progress * 1f / max - activity.progressTip.getWidth() / 2;

            Logger.log(3, "test_pro", "gotoPage:" + progress);
            activity.progressTip.setX(x);
        }
        //第0页时隐藏，其余页显示
        if (progress == 0) {
            bubble.setVisibility(View.GONE);
        } else {
            bubble.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
