/*
 * Builds the intent that opens LoginFragment inside SmartFragmentActivity with extra_mode 2,
 * passing the caller's source string as extra_position. It then turns the activity result into a
 * Boolean. In mode 2, LoginResultListener ends a successful login with RESULT_OK and
 * extra_is_login true.
 */
package vip.contracts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ixlaria.usercenter.LoginFragment;

import com.draveto.module.smartapp.base.SmartFragmentActivity;

/**
 * A result contract for login in other fragments.
 */
public class LoginContract extends ActivityResultContract<String, Boolean> {
    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context, String source) {
        Intent intent = new Intent(context, SmartFragmentActivity.class);
        intent.putExtra("extra_fragment_class_name",
                LoginFragment.class.getName());
        intent.putExtra("extra_mode", 2);
        intent.putExtra("extra_position", source);
        return intent;
    }

    @Override
    public Boolean parseResult(int resultCode, @Nullable Intent intent) {
        // Any other result code, such as RESULT_CANCELED from backing out, or a null intent, reads
        // as not logged in.
        if (resultCode == Activity.RESULT_OK && intent != null) {
            return intent.getBooleanExtra("extra_is_login", false);
        }
        return false;
    }
}
