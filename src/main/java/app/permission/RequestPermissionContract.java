/*
 * Connects PermissionRequest to RequestPermissionActivity for the Activity Result API. The request
 * is flattened into a Parcel byte array, and the reply is read back as a Boolean.
 */
package app.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draveto.module.requestpermission.RequestPermissionActivity;

public class RequestPermissionContract extends ActivityResultContract<PermissionRequest, Boolean> {

    @Override
    @NonNull
    public Intent createIntent(@NonNull Context context, PermissionRequest input) {
        // Values are written in sequence as title, message, count, then each permission, so the
        // reader must unmarshal them in exactly that order.
        Parcel data = Parcel.obtain();
        data.writeString(input.title);
        data.writeString(input.message);
        data.writeInt(input.permissions.size());
        for (String permission : input.permissions) {
            data.writeString(permission);
        }
        data.setDataPosition(0);
        Intent i = new Intent(context, RequestPermissionActivity.class);
        i.putExtra("extra_data", data.marshall());
        return i;
    }

    @Override
    public Boolean parseResult(int resultCode, @Nullable Intent intent) {
        // A cancelled activity, any other result code or a missing intent counts as denied.
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return false;
        }
        return intent.getBooleanExtra("extra_permission_granted", false);
    }
}
