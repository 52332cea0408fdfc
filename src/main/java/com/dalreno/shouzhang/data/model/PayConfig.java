/*
 * Turns a PayConfigClient into lookups keyed by pay id (price, name, repeat permission and days),
 * plus an ordered list of enabled ids for access by position. For unknown ids the getters return
 * 0, an empty string or false. Monthly averages scale a plan's price per day to the configured
 * month length, which falls back to 31 days.
 */
package com.dalreno.shouzhang.data.model;

import app.media.MediaUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class PayConfig {
    public final static int PAY_TYPE_ONE = 0;
    public final static int PAY_TYPE_TWO = 1;
    public final static int PAY_TYPE_THREE = 2;

    private Map<String,Double> payType2price = new HashMap<>();

    private Map<String,String> payType2name = new HashMap<>();

    private Map<String, Boolean> payType2allowRepeat = new HashMap<>();

    private Map<String, Integer> payType2days = new HashMap<>();

    /**
     * Enabled pay ids in the order of the client's days list; getPayType indexes into it.
     */
    private List<String> excludeDisablePayTypeList = new ArrayList<>();

    private Integer monthDays;

    /**
     * Needs non-null base info and a non-null days list. Every entry fills the maps whether
     * disabled or not; a repeated pay id overwrites earlier map values but is listed again among
     * the enabled ids.
     */
    public PayConfig(PayConfigClient payConfigClient) {
        this.monthDays = payConfigClient.getBaseInfo().getMonthDays();

        final List<PayConfigClient.Days> daysList = payConfigClient.getDays();
        for (PayConfigClient.Days days :
                daysList) {
            // Only a disable value of exactly 1 hides an entry; null or any other number keeps it
            // enabled.
            if(!Objects.equals(days.getDisable(), 1)){
                excludeDisablePayTypeList.add(days.getPayId());
            }

            payType2allowRepeat.put(days.getPayId(), Objects.equals(days.getAllowRepeat(), 1));
            payType2price.put(days.getPayId(), days.getPayPrice());
            payType2name.put(days.getPayId(), days.getName());
            payType2days.put(days.getPayId(), days.getDays());
        }
    }

    public int getDays(String payType) {
        final Integer integer = payType2days.get(payType);
        return integer==null?0:integer;
    }

    public double getMonthAvg(String payType){
        final int days = getDays(payType);
        // Price per day times month days: a price of 30 over 90 days with 31 month days gives 30 /
        // 90 * 31 ≈ 10.33, and an unknown id or zero days gives 0.
        return days==0?0:getPrice(payType)/days *getMonthDays();
    }

    public String getMonthAvgString(String payType){
        return MediaUtils.formatNumber(getMonthAvg(payType));
    }

    public int getMonthDays() {
        return monthDays==null||monthDays==0?31:monthDays;
    }

    public String getName(String payType) {
        String name = payType2name.get(payType);
        return name==null?"":name;
    }

    public String getPayType(int position) {
        // A position at or past the end gives an empty string instead of throwing.
        return excludeDisablePayTypeList.size()>position?excludeDisablePayTypeList.get(position):"";
    }

    public double getPrice(String payType) {
        final Double aDouble = payType2price.get(payType);
        return aDouble==null?0:aDouble;
    }

    public String getPriceDisplay(String payType) {
        return new StringBuilder("￥").append(getPriceString(payType)).toString();
    }

    public String getPriceString(String payType){
        return MediaUtils.formatNumber(getPrice(payType));
    }

    public boolean isAllowRepeat(String payType) {
        final Boolean aBoolean = payType2allowRepeat.get(payType);
        return aBoolean==null?false:aBoolean;
    }

}
