/*
 * Maps the user info response: the server's current time, the payment history, and a nested
 * user_info object with id, phone number, the wechat_nickname value, avatar URL and creation time.
 * UserInfoRT builds its session state from these values.
 */
package com.dalreno.shouzhang.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/*
获取用户信息
 */
public class UserInfoResult extends AbstractBaseData {

    /**
     * Boxed Integer read from now_ts, null when the key is absent; no conversion to milliseconds
     * happens here.
     */
    @SerializedName("now_ts")
    private Integer nowTs;
    @SerializedName("pay_history")
    private List<PayHistory> payHistory;
    @SerializedName("user_info")
    private UserInfo userInfo;

    public Integer getNowTs() {
        return nowTs;
    }

    public List<PayHistory> getPayHistory() {
        return payHistory;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setNowTs(Integer nowTs) {
        this.nowTs = nowTs;
    }

    public void setPayHistory(List<PayHistory> payHistory) {
        this.payHistory = payHistory;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * The nested user_info object. Every field is boxed or a reference type, so each is null when
     * its key is missing. UserInfoRT unboxes createTs and userId, so those two must be present.
     */
    public static class UserInfo {

        /**
         * Seconds; UserInfoRT multiplies this by 1000L to get milliseconds.
         */
        @SerializedName("create_ts")
        private Integer createTs;
        @SerializedName("head_img_url")
        private String headImgUrl;
        @SerializedName("phone_num")
        private String phoneNum;
        @SerializedName("user_id")
        private Integer userId;
        @SerializedName("wechat_nickname")
        private String wxNickname;


        public Integer getCreateTs() {
            return createTs;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public String getPhoneNum() {
            return phoneNum;
        }

        public Integer getUserId() {
            return userId;
        }

        public String getWxNickname() {
            return wxNickname;
        }

        public void setCreateTs(Integer createTs) {
            this.createTs = createTs;
        }

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }

        public void setPhoneNum(String phoneNum) {
            this.phoneNum = phoneNum;
        }

        public void setUserId(Integer userId) {
            this.userId = userId;
        }

        public void setWxNickname(String wxNickname) {
            this.wxNickname = wxNickname;
        }

    }

}
