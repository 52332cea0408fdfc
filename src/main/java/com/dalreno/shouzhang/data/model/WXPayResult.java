/*
 * Reply model whose fields are bound to their JSON keys through b_2 and exposed only through
 * getters. A missing string key leaves its field null.
 */
package com.dalreno.shouzhang.data.model;

import b.j.c.u.b_2;

/**
 * The WeChat Pay order reply: the fields of the PayReq handed to the WeChat app.
 */
public class WXPayResult extends AbstractBaseData {

    @b_2("appid")
    private String appid;

    @b_2("partnerid")
    private String partnerId;

    @b_2("prepayid")
    private String prepayId;

    /**
     * The JSON key is package, a Java keyword that cannot be a field name, so the field is
     * packageValue.
     */
    @b_2("package")
    private String packageValue;

    @b_2("noncestr")
    private String nonceStr;

    /**
     * The only numeric field; a missing key leaves it at 0.
     */
    @b_2("timestamp")
    private long timestamp;

    @b_2("sign")
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
