/*
 * Retrofit declaration of the account and payment endpoints. Every method posts a form-encoded
 * body that always includes package_name and returns an unexecuted Call typed to one of the
 * BaseResponse subclasses. The relative paths resolve against the base URL of the Retrofit
 * instance that creates the service.
 */
package account.callbacks;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService {

    @FormUrlEncoded
    @POST("api/user/query_wechat_config/")
    Call<WechatConfigResponse> queryWechatConfig(
            @Field("package_name") String packageName);

    /**
     * Exchanges a WeChat authorization code for an account; its WechatLoginResponse type is the
     * one LoginCallback accepts.
     */
    @FormUrlEncoded
    @POST("api/user/wechat_login/")
    Call<WechatLoginResponse> wechatLogin(@Field("package_name") String packageName,
                                          @Field("code") String code,
                                          @Field("device_uuid") String deviceUuid,
                                          @Field("device_platform") String devicePlatform,
                                          @Field("device_model") String deviceModel);

    /**
     * Phone and password login that also sends verify_code; the LoginResponse can report status
     * 422 through isVerifyCodeRequired.
     */
    @FormUrlEncoded
    @POST("api/user/login/")
    Call<LoginResponse> login(@Field("package_name") String packageName,
                              @Field("phone_num") String phoneNum,
                              @Field("password") String password,
                              @Field("device_uuid") String deviceUuid,
                              @Field("device_platform") String devicePlatform,
                              @Field("device_model") String deviceModel,
                              @Field("verify_code") String verifyCode);

    /**
     * Asks the server to text a code to phone_num; the reply carries a verify_code string and the
     * server's current time.
     */
    @FormUrlEncoded
    @POST("api/user/send_sms_verify_code/")
    Call<VerifyCodeResponse> sendSmsCode(
            @Field("package_name") String packageName,
            @Field("phone_num") String phoneNum);

    @FormUrlEncoded
    @POST("api/user/reset_password/")
    Call<ResetPasswordResponse> resetPassword(
            @Field("package_name") String packageName,
            @Field("phone_num") String phoneNum,
            @Field("password") String password,
            @Field("verify_code") String verifyCode);

    @FormUrlEncoded
    @POST("api/user/delete/")
    Call<DeleteUserResponse> deleteUser(
            @Field("package_name") String packageName);

    /**
     * Both order endpoints take the same six text fields, with days and price also sent as
     * strings; this one returns a pay URL, and the next returns WechatPrepayResponse prepay
     * parameters.
     */
    @FormUrlEncoded
    @POST("api/pay/app_bl_choose_recharge_type/")
    Call<PayUrlResponse> createRechargeOrder(
            @Field("package_name") String packageName,
            @Field("recharge_type") String rechargeType,
            @Field("recharge_name") String rechargeName,
            @Field("recharge_days") String rechargeDays,
            @Field("recharge_price") String rechargePrice,
            @Field("remark_info") String remarkInfo);

    @FormUrlEncoded
    @POST("api/pay/app_bl_wechat_choose_recharge_type/")
    Call<WechatPrepayResponse> createWechatOrder(
            @Field("package_name") String packageName,
            @Field("recharge_type") String rechargeType,
            @Field("recharge_name") String rechargeName,
            @Field("recharge_days") String rechargeDays,
            @Field("recharge_price") String rechargePrice,
            @Field("remark_info") String remarkInfo);

    /**
     * Posts the Alipay result as a single text field; AlipaySyncCallback accepts this response
     * type.
     */
    @FormUrlEncoded
    @POST("api/pay/alipay_sync_notify/")
    Call<AlipaySyncResponse> syncAlipayNotify(
            @Field("package_name") String packageName,
            @Field("alipay_result") String alipayResult);

    /**
     * Returns the purchase history list together with the server's current time.
     */
    @FormUrlEncoded
    @POST("api/user/query_user_bl_pay_info/")
    Call<PayHistoryResponse> queryPayInfo(
            @Field("package_name") String packageName);

    /**
     * Pre-check for a phone number, answered with the register and pass values of
     * PreCheckResponse.
     */
    @FormUrlEncoded
    @POST("api/user/pre_check/")
    Call<PreCheckResponse> preCheck(
            @Field("package_name") String packageName,
            @Field("phone_num") String phoneNum);

    /**
     * LogoutCallback accepts this response type and clears the stored user data on success.
     */
    @FormUrlEncoded
    @POST("api/user/logout/")
    Call<LogoutResponse> logout(
            @Field("package_name") String packageName);
}
