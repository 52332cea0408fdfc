/*
 * Single-field reply model; appid stays null when the reply omits it.
 */
package com.dalreno.shouzhang.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The WeChat config reply: the app id the WeChat API is registered with.
 */
public class WxConfigResult extends AbstractBaseData {

    @SerializedName("appid")
    private String appid;

    public String getAppid() {
        return appid;
    }
}
