/*
 * One-field reply model; payUrl is bound to the pay_url key through the b_2 annotation.
 */
package com.dalreno.shouzhang.data.model;

import b.j.c.u.b_2;

/**
 * The Alipay order reply: the signed order string handed to the Alipay SDK.
 */
public class PayResult extends AbstractBaseData {

    @b_2("pay_url")
    private String payUrl;

    public String getPayUrl() {
        return payUrl;
    }
}
