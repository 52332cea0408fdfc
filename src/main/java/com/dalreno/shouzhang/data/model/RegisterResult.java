/*
 * Holds the fields of a registration response on top of what AbstractBaseData supplies. Gson's
 * SerializedName maps the snake_case JSON keys onto the camelCase fields.
 */
package com.dalreno.shouzhang.data.model;

import com.google.gson.annotations.SerializedName;

public class RegisterResult extends AbstractBaseData {

    /**
     * Stored as a long with no unit conversion here, unlike SyncHistory, which multiplies its
     * create_ts by 1000.
     */
    @SerializedName("create_ts")
    private long createTs;
    @SerializedName("device_uuid")
    private String deviceUuid;
    @SerializedName("phone_num")
    private String phoneNum;
    @SerializedName("user_id")
    private long userId;

    public long getCreateTs() {
        return createTs;
    }

    public String getDeviceUuid() {
        return deviceUuid;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public long getUserId() {
        return userId;
    }

    public void setCreateTs(long createTs) {
        this.createTs = createTs;
    }

    public void setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
