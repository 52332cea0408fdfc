/*
 * Asks for the runtime permissions described by a PermissionRequest that arrives Parcel-encoded in
 * the "extra_data" extra. It shows the request's title and launches the system multi-permission
 * dialog during creation. PermissionResultCallback receives the result, and a button wired to
 * PermissionRetryListener is on screen; openAppDetails opens the app's system details page. On
 * every resume, once hasAllPermissions reports true, the activity returns RESULT_OK with
 * "extra_permission_granted" set to true and finishes.
 */
package com.draveto.module.requestpermission;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.provider.Settings;
import android.util.Log;
import android.view.Window;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.permission.PermissionRequest;
import app.permission.PermissionResultCallback;
import app.permission.PermissionRetryListener;

import com.dalreno.shouzhang.R;

public class RequestPermissionActivity extends AppCompatActivity {

    /**
     * Registered in a field initializer, because AndroidX requires registration before the
     * activity reaches STARTED.
     */
    public final ActivityResultLauncher<String[]> permissionLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.RequestMultiplePermissions(),
                    new PermissionResultCallback(this));

    /**
     * Filled in onCreate, then read again in each onResume check.
     */
    public final PermissionRequest permissionInfo = new PermissionRequest();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.request_permission_activity_request_permission);

        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        // unmarshall PermissionRequest
        byte[] buf = intent.getByteArrayExtra("extra_data");
        Parcel parcel = Parcel.obtain();
        // Reads must follow the sender's write order exactly: title, message, an int count,
        // then count permission strings. A missing "extra_data" extra makes buf null here.
        parcel.unmarshall(buf, 0, buf.length);
        // unmarshall leaves the read position at the end of the data, so it must be rewound before
        // reading.
        parcel.setDataPosition(0);
        permissionInfo.title = parcel.readString();
        permissionInfo.message = parcel.readString();
        // Cleared so the list holds only the decoded entries.
        permissionInfo.permissions.clear();
        int count = parcel.readInt();
        for (int i = 0; i < count; i++) {
            permissionInfo.permissions.add(parcel.readString());
        }

        ((TextView) findViewById(R.id.message)).setText(permissionInfo.title);

        // The title, not the message string, goes into the message view above; the permission list
        // becomes an array for the launcher.
        permissionLauncher.launch(permissionInfo.permissions.toArray(new String[0]));

        findViewById(R.id.open_app_details).setOnClickListener(
                new PermissionRetryListener(this));
    }

    public void openAppDetails() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // fromParts builds the URI "package:<this package>" that the details screen expects.
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        try {
            startActivity(intent);
        } catch (Exception e) {
            // fall back to the settings app's installed-app details screen
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.applications.InstalledAppDetails");
            try {
                startActivity(intent);
            } catch (Exception e1) {
                Log.w("RequestPermission", "openAppDetail startActivity failed" + e1);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Also runs after the user comes back from settings, so a permission granted there
        // finishes the activity; if everything is already held at the first resume, it finishes at
        // once.
        if (permissionInfo.hasAllPermissions(getApplicationContext())) {
            Intent result = new Intent()
                    .putExtra("extra_permission_granted", true);
            setResult(RESULT_OK, result);
            finish();
        }
    }
}
