/*
 * Handles the reply to the phone pre-check by parsing the body with Gson into a PreCheck. On
 * success it closes the loading dialog and opens either the login screen or the registration
 * screen for the phone number. The new screen carries the entry-point flags from the calling
 * activity. Failure codes go to the PreCheck's own handler, and an empty body or a network failure
 * just closes the dialog.
 */
package app.ui.callback;

import android.content.Intent;

import app.data.DataStore;

import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.model.PreCheck;
import com.dalreno.shouzhang.ui.activity.LoginActivity;
import com.dalreno.shouzhang.ui.activity.LoginRegisterActivity;
import com.dalreno.shouzhang.ui.activity.RegisterActivity;

import app.accounts.dialog.LoadingDialog;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;

public class PreCheckCallback implements Callback {
    public final LoginRegisterActivity activity;
    public final LoadingDialog dialog;
    public final String phone;

    public PreCheckCallback(LoginRegisterActivity activity, LoadingDialog dialog, String phone) {
        this.activity = activity;
        this.dialog = dialog;
        this.phone = phone;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        ResponseBody body = response.body();
        if (body != null) {
            String text = body.string();
            final PreCheck pc = DataStore.getGson().fromJson(text, PreCheck.class);
            if (pc.isSuccessful()) {
                // The dialog and navigation run on the UI thread because OkHttp delivers this
                // callback on a background thread. pc is final so the Runnable can capture it.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        Intent intent;
                        // When isRegister is true the login screen opens, otherwise the
                        // registration screen opens. Both get the same flags, phone number and
                        // pass value, and only registration also gets fromDelete.
                        if (pc.isRegister()) {
                            intent = new Intent(activity.self, LoginActivity.class);
                            intent.putExtra("EXTRA_FROM_SYNC", activity.fromSync);
                            intent.putExtra("EXTRA_FROM_VIP", activity.fromVip);
                            intent.putExtra("EXTRA_FROM_TIPS", activity.fromTips);
                            intent.putExtra("EXTRA_FROM_CENTER", activity.fromCenter);
                            intent.putExtra("EXTRA_TEMP_PHONE_NUM", phone);
                            intent.putExtra("EXTRA_LOGIN_PASS", pc.isPass());
                        } else {
                            intent = new Intent(activity.self, RegisterActivity.class);
                            intent.putExtra("EXTRA_FROM_SYNC", activity.fromSync);
                            intent.putExtra("EXTRA_FROM_TIPS", activity.fromTips);
                            intent.putExtra("EXTRA_FROM_VIP", activity.fromVip);
                            intent.putExtra("EXTRA_FROM_CENTER", activity.fromCenter);
                            intent.putExtra("EXTRA_LOGIN_PASS", pc.isPass());
                            intent.putExtra("EXTRA_TEMP_PHONE_NUM", phone);
                            intent.putExtra("EXTRA_FROM_DELETE", activity.fromDelete);
                        }
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    }
                });
            } else {
                dialog.dismiss();
                // No screen opens on failure, so the user stays on this activity.
                pc.handleStatusCode();
            }
        } else {
            dialog.dismiss();
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        dialog.dismiss();
    }
}
