/*
 * Click handler that starts the VIP centre's purchase flow again by calling its startPurchase each
 * time the view is tapped.
 */
package app.ixlaria.usercenter;

import android.view.View;

public final class PayFragmentRefreshListener implements View.OnClickListener {

    public final VipCenterFragment fragment;
    public PayFragmentRefreshListener(VipCenterFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.startPurchase();
    }
}
