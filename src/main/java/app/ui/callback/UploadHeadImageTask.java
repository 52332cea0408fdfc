/*
 * Uploads the chosen avatar as a multipart form once slot 0 of the shared array holds a file, and
 * does nothing while that slot is null. It shows a loading dialog and builds a form with the file
 * under head_img, the package name and a "v" version field. It then enqueues the POST on the
 * shared client, with a ResultCallback wrapping an AvatarChangeCallback that receives the
 * activity, the dialog and the head-image dialog.
 */
package app.ui.callback;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import app.base.AppConstants;
import app.base.BaseActivity;
import app.net.HttpClient;
import app.net.ResultCallback;

import com.dalreno.shouzhang.InitApp;
import com.dalreno.shouzhang.ui.activity.PersonalCenterActivity;

import app.accounts.dialog.LoadingDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public final class UploadHeadImageTask implements Runnable {

    public final PersonalCenterActivity.UpdateHeadImgDialog.PickListener callback;
    public final File[] files;

    public UploadHeadImageTask(PersonalCenterActivity.UpdateHeadImgDialog.PickListener pickListener, File[] fileArr) {
        this.callback = pickListener;
        this.files = fileArr;
    }

    @Override
    public final void run() {
        File[] fileArr = this.files;
        int versionCode = 0;
        // A null slot ends the task without showing a dialog or sending a request.
        if (fileArr[0] != null) {
            PersonalCenterActivity.UpdateHeadImgDialog headImgDialog = callback.headImgDialog;
            PersonalCenterActivity activity = headImgDialog.activity;
            File file = fileArr[0];
            String tag = PersonalCenterActivity.TAG;
            HashMap<String, String> params = new HashMap<>();
            params.put("package_name", InitApp.appContext.getPackageName());
            LoadingDialog loadingDialog = new LoadingDialog(activity.self);
            loadingDialog.show();
            HttpClient httpClient = HttpClient.SingletonHolder.instance;
            BaseActivity self = activity.self;
            TimeZone timeZone = AppConstants.timeZone;
            AvatarChangeCallback uploadCallback = new AvatarChangeCallback(activity, loadingDialog, headImgDialog);
            // The file is sent as raw bytes, and its own name becomes the part's filename.
            okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/octet-stream"), file);
            okhttp3.MultipartBody.Builder multipartBuilder = new okhttp3.MultipartBody.Builder();
            multipartBuilder.setType(okhttp3.MultipartBody.FORM);
            String name = file.getName();
            multipartBuilder.addPart(okhttp3.MultipartBody.Part.createFormData("head_img", name, requestBody));
            // The extra fields come from params, which holds only package_name here.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                multipartBuilder.addFormDataPart(entry.getKey(), entry.getValue());
            }
            // The condition tests a non-empty constant, so the "v" field is always added.
            if (!TextUtils.isEmpty("http://api.example/api/user/update_user_head_img/")) {
                try {
                    // If this lookup throws NameNotFoundException, versionCode stays 0 and "v" is
                    // sent as "0".
                    versionCode = b.c.a.b.i.h().getPackageManager().getPackageInfo(b.c.a.b.i.h().getPackageName(), 0).versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    Object[] contents = {new StringBuilder("NameNotFoundException:").append(e.getMessage()).toString()};
                    b.c.a.b.j.g(5, b.c.a.b.j.d.a(), contents);
                }
                multipartBuilder.addFormDataPart("v", "" + versionCode);
            }
            okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
            requestBuilder.url("http://api.example/api/user/update_user_head_img/");
            requestBuilder.post(multipartBuilder.build());
            okhttp3.Request request = requestBuilder.build();
            // The call runs asynchronously, and this task returns without waiting for the reply.
            httpClient.getClient().newCall(request).enqueue(new ResultCallback(httpClient, self, uploadCallback));
        }
    }
}
