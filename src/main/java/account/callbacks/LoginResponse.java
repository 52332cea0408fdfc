/*
 * Gson model of the phone and password login reply, which adds user, device and timestamp fields
 * to the shared status code and desc.
 */
package account.callbacks;

import com.google.gson.annotations.SerializedName;

public class LoginResponse extends BaseResponse {

    /**
     * 登录用户的id
     */
    @SerializedName(value = "user_id")
    public long userId;

    @SerializedName(value = "nickname")
    public String nickname;

    @SerializedName(value = "head_img_url")
    public String headImgUrl;

    /**
     * 登录用户的手机号
     */
    @SerializedName(value = "phone_num")
    public String phoneNum;

    /**
     * 设备uuid
     */
    @SerializedName(value = "device_uuid")
    public String deviceUuid;

    /**
     * 当前时间戳
     */
    @SerializedName(value = "now_ts")
    public long nowTs;

    @SerializedName(value = "create_ts")
    public long createTs;

    /**
     * Status 422 marks a reply that asks for a verification code; such a reply also fails
     * isSuccess, which accepts only 200.
     */
    public boolean isVerifyCodeRequired() {
        return statusCode == 422;
    }

}
