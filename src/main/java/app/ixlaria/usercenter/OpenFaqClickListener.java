/*
 * Click handler in the VIP center that opens the FAQ page, taking the activity from the fragment
 * when clicked.
 */
package app.ixlaria.usercenter;

import android.view.View;

import app.permission.DefaultStylePageUtils;

/**
 * Opens the FAQ page from the VIP center.
 */
public final class OpenFaqClickListener implements View.OnClickListener {
    public final VipCenterFragment fragment;

    @Override
    public final void onClick(View view) {
        DefaultStylePageUtils.openFaqPage(fragment.requireActivity());
    }

    public OpenFaqClickListener(VipCenterFragment fragment) {
        this.fragment = fragment;
    }
}
