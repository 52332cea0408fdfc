package com.dalreno.shouzhang.data.model;

import b.j.c.u.b_2;

/**
 * The WeChat config reply: the app id the WeChat API is registered with.
 */
public class WxConfigResult extends AbstractBaseData {

    @b_2("appid")
    private String appid;

    public String getAppid() {
        return appid;
    }
}
