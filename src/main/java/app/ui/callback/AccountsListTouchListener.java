/*
 * Hides the list activity's progress tip as soon as a finger lifts. It returns false so the touch
 * is not consumed and the view still gets its usual handling.
 */
package app.ui.callback;

import android.view.MotionEvent;
import android.view.View;

import com.dalreno.shouzhang.ui.activity.AccountsListActivity;

public final class AccountsListTouchListener implements View.OnTouchListener {

    public final AccountsListActivity activity;

    public AccountsListTouchListener(AccountsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.progressTip.setVisibility(View.GONE);
        }
        return false;
    }
}
