/*
 * Click handler that shows the pager on page 0, or toggles it when page 0 is already showing, then
 * updates the selected state of the clicked view and of the panel's text_color view.
 */
package app.accounts.dialog;

import android.view.View;

import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.ui.widget.NoScrollViewPager;

public final class TextColorClickListener implements View.OnClickListener {
    public final NoScrollViewPager pager;
    public final View panel;

    public TextColorClickListener(NoScrollViewPager pager, View panel) {
        this.pager = pager;
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        String tag = EditTextStickerFragment.TAG;
        // For example, from page 1 a click jumps to page 0 and shows it, a second click hides it
        // (GONE), and a third shows it again.
        if (pager.getCurrentItem() != 0) {
            pager.setCurrentItem(0);
            pager.setVisibility(View.VISIBLE);
        } else {
            pager.setVisibility(pager.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
        }
        v.setSelected(pager.getVisibility() == View.VISIBLE);
        panel.findViewById(R.id.text_color).setSelected(false);
    }
}
