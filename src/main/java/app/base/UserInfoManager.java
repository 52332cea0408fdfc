/*
 * Keeps a process-wide cached UserInfoRT, built from preferences on first use. Helpers load the
 * user's avatar and query user info from the account server. queryUserInfo's UserInfoCallback
 * posts UpdateUserInfoEvent. An instance registered with EventBus receives that event, saves the
 * info to preferences and replaces the cache. The avatar helper picks between the remote image and
 * two drawables depending on login state and a force flag.
 */
package app.base;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import app.data.DataStore;
import app.media.UserInfoHandler;
import app.net.HttpClient;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.dalreno.shouzhang.InitApp;
import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.events.UpdateUserInfoEvent;
import com.dalreno.shouzhang.data.model.UserInfoRT;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class UserInfoManager {

	public static final String TAG = "p";

	public static UserInfoRT userInfo;

	/**
	 * The method holds the class lock, so the inner synchronized blocks re-enter the same lock.
	 * The first caller builds the info and loads it from preferences, and later callers get that
	 * same object.
	 */
	public static synchronized UserInfoRT getUserInfo() {
		if(userInfo == null){
			synchronized (UserInfoManager.class){
				UserInfoRT tempInfo = new UserInfoRT();
				tempInfo.load4sp();
				synchronized (UserInfoManager.class){
					userInfo = tempInfo;
				}
			}
		}
		return userInfo;
	}

	public static boolean isWeChatLogin() {
		// Compares the stored last-login type with 1; a missing key reads as 0 and gives false.
		return DataStore.preferences().sp.getInt("KEY_LAST_LOGIN_TYPE", 0) == 1;
	}

	/**
	 * POSTING runs this handler on whatever thread posted the event.
	 */
	@Subscribe(threadMode = ThreadMode.POSTING)
	public void onMessageEvent(UpdateUserInfoEvent event) {
		LogUtils.log(3, TAG, "收到更新用户数据事件");
		UserInfoRT userInfoRT = event.getUserInfoRT();
		synchronized (UserInfoManager.class){
			// The info is saved to preferences and then made the cached value. Both steps hold the
			// class lock that getUserInfo also takes.
			userInfoRT.save2sp();
		}
		synchronized (UserInfoManager.class){
			userInfo = userInfoRT;
		}
	}

	public static void loadHeadImage(Context context, ImageView iv, boolean force){
		boolean isRealPhone = getUserInfo().isLogin();
		int id;
		// For example, if logged out with force false, R.drawable.ren is shown. If logged in with
		// an empty URL, default_head_img is shown. With force true and a URL, the URL is loaded
		// with a circle crop even when logged out.
		if(force || isRealPhone){
			String headImgUrl = getUserInfo().getHeadImgUrl();
			if(!TextUtils.isEmpty(headImgUrl)){
				Glide.with(context)
						.load(headImgUrl)
						.apply(RequestOptions.bitmapTransform(new CircleCrop()))
						.into(iv);
				return;
			} else{
				id = R.drawable.default_head_img;
			}
		} else{
			id = R.drawable.ren;
		}
		iv.setImageResource(id);
	}

	public static void showHeadImage(BaseActivity activity, ImageView iv) {
		// Skips the load when the activity is already finishing.
		if(activity.isFinishing()){
			return;
		}
		loadHeadImage(activity, iv, false);
	}

	public static void queryUserInfo(BaseActivity activity, UserInfoHandler callback){
		HashMap<String, String> param = new HashMap<>();
		param.put("package_name", InitApp.appContext.getPackageName());
		// Asks the server to include both user and pay details in the response that
		// UserInfoCallback parses.
		param.put("need_user_info", "1");
		param.put("need_pay_info", "1");
		HttpClient.SingletonHolder.instance.enqueuePost("https://account.example/api/user/query_user_info/", param, new UserInfoCallback(callback, activity));
	}
}
