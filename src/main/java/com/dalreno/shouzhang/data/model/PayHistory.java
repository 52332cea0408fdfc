/*
 * Model of one purchase record with the time of purchase, the price paid and the recharge type,
 * read through b_2-annotated keys.
 */
package com.dalreno.shouzhang.data.model;

import b.j.c.u.b_2;

public class PayHistory {
    @b_2("buy_ts")
    private Integer buySecond;
    @b_2("recharge_price")
    private Double rechargePrice;
    @b_2("recharge_type")
    private String rechargeType;

    /**
     * The stored value is in seconds; multiplying by 1000L widens it to long before scaling, so
     * 1234 becomes 1,234,000 ms without int overflow.
     */
    public long getBuyTs() {
        return buySecond*1000L;
    }

    public Double getRechargePrice() {
        return rechargePrice;
    }

    public String getRechargeType() {
        return rechargeType;
    }

    public void setBuySecond(Integer buySecond) {
        this.buySecond = buySecond;
    }

    public void setRechargePrice(Double rechargePrice) {
        this.rechargePrice = rechargePrice;
    }

    public void setRechargeType(String rechargeType) {
        this.rechargeType = rechargeType;
    }
}
