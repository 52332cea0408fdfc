/*
 * Supplies four ViewPager2 pages of paint pickers: positions 0, 1 and 2 give HandFragment,
 * TapesFragment and LineFragment, and any other position gives StraightLineFragment. Each page is
 * told at creation whether clicking it uses the pick, depending on enabled.
 */
package app.accounts.list;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.base.BaseFragment;
import app.paint.pick.HandFragment;
import app.paint.pick.LineFragment;
import app.paint.pick.StraightLineFragment;
import app.paint.pick.TapesFragment;

public class TabPagerAdapter extends FragmentStateAdapter {

    /**
     * Read only inside createFragment, so changing it affects only fragments created afterwards,
     * not pages already built.
     */
    public boolean enabled = true;

    public TabPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        BaseFragment fragment;
        switch (position) {
            case 0:
                fragment = new HandFragment();
                break;
            case 1:
                fragment = new TapesFragment();
                break;
            case 2:
                fragment = new LineFragment();
                break;
            default:
                fragment = new StraightLineFragment();
        }

        fragment.setClickToUse(enabled);
        return fragment;
    }

    @Override
    public int getItemCount() {
        // Must stay in step with the switch: a count above 4 would create extra
        // StraightLineFragment pages.
        return 4;
    }
}
