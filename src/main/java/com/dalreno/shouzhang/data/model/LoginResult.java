/*
 * Model of a login response built on AbstractBaseData: a creation time, device and user ids,
 * avatar and phone details, a nickname and a list of PayHistory purchases. Each field carries a
 * b_2 annotation with its key.
 */
package com.dalreno.shouzhang.data.model;

import b.j.c.u.b_2;

import java.util.List;

public class LoginResult extends AbstractBaseData {

    /**
     * Boxed Integer, so a missing creation time reads as null; it is not converted here, unlike
     * PayHistory, whose getter scales seconds to milliseconds.
     */
    @b_2("create_ts")
    private Integer createTs;

    @b_2("device_uuid")
    private String deviceUuid;

    @b_2("user_id")
    private Long userId;

    @b_2("head_img_url")
    private String headImgUrl;

    @b_2("phone_num")
    private String phoneNum;

    @b_2("wechat_nickname")
    private String wxNickname;

    /**
     * Each element is a PayHistory; the getter returns this list as held.
     */
    @b_2("pay_history")
    private List<PayHistory> payHistory;

    public Integer getCreateTs() {
        return createTs;
    }

    public String getDeviceUuid() {
        return deviceUuid;
    }

    public Long getUserId() {
        return userId;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public List<PayHistory> getPayHistory() {
        return payHistory;
    }

    public String getWxNickname() {
        return wxNickname;
    }

    public void setCreateTs(Integer createTs) {
        this.createTs = createTs;
    }

    public void setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setPayHistory(List<PayHistory> payHistory) {
        this.payHistory = payHistory;
    }

    public void setWxNickname(String wxNickname) {
        this.wxNickname = wxNickname;
    }

    /**
     * Writes the statusCode field inherited from AbstractBaseData; this class adds no getter for
     * it.
     */
    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }
}
