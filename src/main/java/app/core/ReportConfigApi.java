/*
 * Declares a Retrofit endpoint that reports, as a form-encoded POST, that a remote config could
 * not be found, identifying the app, channel, version and device.
 */
package app.core;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.Call;

public interface ReportConfigApi {
    @FormUrlEncoded
    @POST("monitor/api/report_config_not_exists/")
    Call<ResponseBody> reportConfigNotExists(
            @Field("company_name") String companyName,
            @Field("remote_config_url") String remoteConfigUrl,
            @Field("package_name") String packageName,
            @Field("channel_name") String channelName,
            @Field("version_code") String versionCode,
            @Field("device_id") String deviceId
    );
}
