/*
 * Handles a click by moving a ViewFlipper to its next child and mapping the id of the child now
 * showing to a type number. It then reports that number to AccountsListActivity.onTypeSwitched,
 * along with the stored index and the two holder objects.
 */
package app.ui.callback;

import android.view.View;
import android.widget.ViewFlipper;

import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.ui.activity.AccountsListActivity;

public final class AccountsFlipClickListener implements View.OnClickListener {

    public final AccountsListActivity activity;
    public final ViewFlipper flipper;
    public final int index;
    public final b.f.a.a.a.c_2 first;
    public final b.f.a.a.a.c_2 second;

    public AccountsFlipClickListener(AccountsListActivity accountsListActivity, ViewFlipper viewFlipper, int i2, b.f.a.a.a.c_2 firstHolder, b.f.a.a.a.c_2 secondHolder) {
        this.activity = accountsListActivity;
        this.flipper = viewFlipper;
        this.index = i2;
        this.first = firstHolder;
        this.second = secondHolder;
    }

    @Override
    public final void onClick(View view) {
        int i2;
        int i3 = this.index;
        b.f.a.a.a.c_2 firstHolder = this.first;
        b.f.a.a.a.c_2 secondHolder = this.second;
        // showNext has to run before getCurrentView, so the type reflects the child that has just
        // appeared rather than the one that was clicked.
        flipper.showNext();
        int id = flipper.getCurrentView().getId();
        if (id == R.id.iv_type3) {
            i2 = 3;
        } else if (id == R.id.iv_type2) {
            i2 = 2;
        } else {
            // Any child without one of the three known type ids maps to 0; for example, a flipper
            // that lands on iv_type2 reports 2.
            i2 = id == R.id.iv_type1 ? 1 : 0;
        }
        activity.onTypeSwitched(i3, firstHolder, secondHolder, i2);
    }
}
