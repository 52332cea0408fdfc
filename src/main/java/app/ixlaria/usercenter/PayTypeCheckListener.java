/*
 * Keeps the VIP centre's payType in step with the payment radio group: the Alipay button sets 1
 * and any other checked id sets 0.
 */
package app.ixlaria.usercenter;

import android.widget.RadioGroup;

import com.dalreno.shouzhang.R;

public final class PayTypeCheckListener implements RadioGroup.OnCheckedChangeListener {

    public final VipCenterFragment fragment;

    public PayTypeCheckListener(VipCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other id, including -1 when the group's check is cleared, falls to 0.
        if (checkedId == R.id.pay_type_alipay) {
            fragment.payType = 1;
        } else {
            fragment.payType = 0;
        }
    }
}
