/*
 * Opens VipCenterFragment inside SmartFragmentActivity with extra_mode 2 and the caller's source
 * string as extra_position. The outcome is read from the extra_is_vip flag of the returned intent.
 */
package vip.contracts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ixlaria.usercenter.VipCenterFragment;

import com.draveto.module.smartapp.base.SmartFragmentActivity;

/**
 * A result contract for purchasing VIP in other fragments.
 */
public class VipPurchaseContract extends ActivityResultContract<String, Boolean> {
    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context, String source) {
        Intent intent = new Intent(context, SmartFragmentActivity.class);
        intent.putExtra("extra_fragment_class_name",
                VipCenterFragment.class.getName());
        intent.putExtra("extra_mode", 2);
        intent.putExtra("extra_position", source);
        return intent;
    }

    @Override
    public Boolean parseResult(int resultCode, @Nullable Intent intent) {
        // Only RESULT_OK with a non-null intent can give true, and only when extra_is_vip is
        // present and true; every other case yields false.
        if (resultCode == Activity.RESULT_OK && intent != null) {
            return intent.getBooleanExtra("extra_is_vip", false);
        }
        return false;
    }
}
