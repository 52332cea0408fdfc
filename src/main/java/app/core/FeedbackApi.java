/*
 * Declares a Retrofit endpoint that posts a feedback report as a form-encoded request, sending
 * app, device and system details and returning the raw response body.
 */
package app.core;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.Call;

public interface FeedbackApi {
    @FormUrlEncoded
    @POST("feedback/api/report/")
    Call<ResponseBody> report(
            @Field("app_id") String appId,
            @Field("app_version") String version,
            @Field("report_text") String report,
            @Field("user_contact") String contact,
            @Field("device_id") String deviceId,
            @Field("device_mode") String deviceMode,
            @Field("sys_version") String sysVersion,
            @Field("sys_platform") String sysPlatform,
            @Field("sys_name") String sysName
    );
}
