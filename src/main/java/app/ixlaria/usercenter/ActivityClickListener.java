/*
 * Click handler that opens the VIP contract page, using the activity that hosts the VIP center
 * fragment it was built with.
 */
package app.ixlaria.usercenter;

import android.view.View;

import app.permission.DefaultStylePageUtils;

public final class ActivityClickListener implements View.OnClickListener {

    public final VipCenterFragment fragment;

    public ActivityClickListener(VipCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DefaultStylePageUtils.openVipContract(fragment.requireActivity());
    }
}
