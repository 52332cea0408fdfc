package app.ixlaria.usercenter;

import android.view.View;

import pay.config.VipItem;

/**
 * Makes the clicked VIP option the only selected one and refreshes the list.
 */
public final class PaymentTypeSelectListener implements View.OnClickListener {

    public final VipListAdapter.VipItemClickListener holder;
    public final VipItem option;

    public PaymentTypeSelectListener(VipListAdapter.VipItemClickListener holder, VipItem option) {
        this.holder = holder;
        this.option = option;
    }

    @Override
    public void onClick(View v) {
        // This cast works only when holder is a VipListItemCallback, otherwise it throws
        // ClassCastException.
        VipCenterFragment vipFragment = ((VipListItemCallback) holder).vipCenterFragment;
        // mark only the clicked item as selected
        for (VipItem item : vipFragment.productList.vips) {
            // Uses identity comparison, so option must be the same object that is stored in the
            // config list.
            item.selected = item == option;
        }
        vipFragment.descriptionView.setText(option.name);
        vipFragment.vipListAdapter.notifyDataSetChanged();
    }
}
