/*
 * Opens SmartFragmentActivity hosting LoginFragment with extra_mode 3. In LoginResultListener that
 * mode makes a successful login simply finish the activity, without navigating or returning a
 * result. The activity is started straight from the VipCenterFragment, not through a result
 * contract.
 */
package app.ixlaria.usercenter;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.draveto.module.smartapp.base.SmartFragmentActivity;

import java.util.Objects;

public final class OpenVipClick implements View.OnClickListener {
    public final VipCenterFragment fragment;

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        Objects.requireNonNull(fragment);
        Intent intent =
                new Intent(fragment.requireActivity(), SmartFragmentActivity.class);
        intent.putExtra("extra_fragment_class_name", LoginFragment.class.getName());
        intent.putExtra("extra_mode", 3);
        fragment.startActivity(intent);
    }

    public OpenVipClick(VipCenterFragment fragment) {
        this.fragment = fragment;
    }
}
