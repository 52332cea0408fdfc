/*
 * Handles the user-info query response in one of three ways. A successful result is wrapped in a
 * UserInfoRT, posted as an UpdateUserInfoEvent and passed to the optional handler. Status 410
 * marks the cached user as logged out and posts that. If a user id is stored, it then sends a
 * pre-check request, and PreCheckCallback uses the answer to reopen login. Any other status goes
 * to the result's own status handling with a network-error message.
 */
package app.base;

import app.data.DataStore;
import app.media.UserInfoHandler;
import app.net.HttpClient;

import com.blankj.utilcode.util.ToastUtils;
import com.dalreno.shouzhang.InitApp;
import com.dalreno.shouzhang.data.events.UpdateUserInfoEvent;
import com.dalreno.shouzhang.data.model.UserInfoRT;
import com.dalreno.shouzhang.data.model.UserInfoResult;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class UserInfoCallback implements Callback {

	public final UserInfoHandler callback;
	public final BaseActivity activity;

	public UserInfoCallback(UserInfoHandler callback, BaseActivity activity) {
		this.callback = callback;
		this.activity = activity;
	}

	@Override
	public void onFailure(Call call, IOException e) {
	}

	@Override
	public void onResponse(Call call, Response response) throws IOException {
		ResponseBody body = response.body();
		if(body != null){
			String content = body.string();
			UserInfoResult ur = DataStore.getGson().fromJson(content, UserInfoResult.class);
			if(ur.isSuccessful()){
				UserInfoRT userInfoRT = new UserInfoRT(ur);
				// Posting lets a registered UserInfoManager instance save the new info and swap it
				// into the cache.
				EventBus.getDefault().post(new UpdateUserInfoEvent(userInfoRT));
				if(callback != null){
					callback.handle(userInfoRT);
				}
			} else if(ur.getStatusCode() == 410){
				UserInfoManager.getUserInfo().setLogin(false);
				EventBus.getDefault().post(new UpdateUserInfoEvent(UserInfoManager.userInfo));
				// The missing-key default is 0, so a pre-check is sent only when a nonzero user id
				// has been stored.
				if (DataStore.preferences().sp.getLong("KEY_USER_ID", 0L) != 0L) {
					HashMap<String, String> param = new HashMap<>();
					param.put("package_name", InitApp.appContext.getPackageName());
					// The phone number comes from the cached user info, which was just marked
					// logged out but otherwise keeps its stored fields.
					param.put("phone_num", UserInfoManager.getUserInfo().getPhoneNum());
					HttpClient.SingletonHolder.instance.enqueuePost("https://account.example/api/user/pre_check/", param, new PreCheckCallback(activity));
				}
			} else {
				ur.handleStatusCode("网络异常");
			}
		} else {
			ToastUtils.a("网络异常");
		}
	}

}
