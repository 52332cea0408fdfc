/*
 * Handles the pre-check answer sent after the server reports the login as lost. A successful
 * result opens LoginActivity from the given activity, flagged as coming from logout and carrying
 * the result's pass flag, with a right-to-left slide. An unsuccessful result goes to its own
 * status handling, and a missing body shows a network-error toast.
 */
package app.base;

import android.content.Intent;

import app.data.DataStore;

import com.blankj.utilcode.util.ToastUtils;
import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.model.PreCheck;
import com.dalreno.shouzhang.ui.activity.LoginActivity;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;

public class PreCheckCallback implements Callback {

	public final BaseActivity activity;

	public PreCheckCallback(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Call call, IOException e) {

	}

	@Override
	public void onResponse(Call call, Response response) throws IOException {
		ResponseBody body = response.body();
		if(body != null){
			PreCheck pc = DataStore.getGson().fromJson(body.string(), PreCheck.class);
			if(pc.isSuccessful()){
				Intent intent = new Intent(activity, LoginActivity.class);
				intent.putExtra("EXTRA_FROM_LOGOUT", true);
				intent.putExtra("EXTRA_LOGIN_PASS", pc.isPass());
				// This is BaseActivity's startActivity, so the intent also gets the
				// TARGET_ACTIVITY extra.
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			} else{
				pc.handleStatusCode();
			}
		} else {
			ToastUtils.a("网络异常");
		}
	}
}
