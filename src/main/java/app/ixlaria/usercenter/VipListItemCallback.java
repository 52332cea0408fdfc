/*
 * Implements the adapter's item click interface by holding the owning VipCenterFragment.
 */
package app.ixlaria.usercenter;

public final class VipListItemCallback implements VipListAdapter.VipItemClickListener {
    public final VipCenterFragment vipCenterFragment;

    public VipListItemCallback(VipCenterFragment vipCenterFragment) {
        this.vipCenterFragment = vipCenterFragment;
    }
}
