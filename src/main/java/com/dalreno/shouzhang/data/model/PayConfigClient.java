/*
 * Model of the pay configuration, annotated with b_2 keys: base info holding the month length, and
 * a list of day plans, each with a pay id, name, price, day count and integer flags for repeat
 * purchase and disabling. PayConfig reads it once in its constructor to build its lookups.
 */
package com.dalreno.shouzhang.data.model;

import b.j.c.u.b_2;

import java.util.List;

public class PayConfigClient {

    @b_2("base_info")
    private BaseInfo baseInfo;

    @b_2("days")
    private List<Days> days;

    public BaseInfo getBaseInfo() {
        return baseInfo;
    }

    public List<Days> getDays() {
        return days;
    }

    public void setBaseInfo(BaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }

    public void setDays(List<Days> days) {
        this.days = days;
    }

    public static class BaseInfo{

        /**
         * Boxed and may be null; PayConfig treats null or 0 as 31.
         */
        @b_2("month_days")
        private Integer monthDays;

        public Integer getMonthDays() {
            return monthDays;
        }

        public void setMonthDays(Integer monthDays) {
            this.monthDays = monthDays;
        }
    }

    public static class Days{

        /**
         * PayConfig counts only the value 1 as allowing repeats.
         */
        @b_2("allow_repeat")
        private Integer allowRepeat;

        @b_2("days")
        private Integer days;

        /**
         * PayConfig leaves the plan out of its enabled list only when this is exactly 1.
         */
        @b_2("disable")
        private Integer disable;

        @b_2("name")
        private String name;

        @b_2("pay_id")
        private String payId;

        /**
         * Boxed, so a missing price is null, and PayConfig then reports 0.
         */
        @b_2("pay_price")
        private Double payPrice;

        public Integer getAllowRepeat() {
            return allowRepeat;
        }

        public Integer getDays() {
            return days;
        }

        public Integer getDisable() {
            return disable;
        }

        public String getName() {
            return name;
        }

        public String getPayId() {
            return payId;
        }

        public Double getPayPrice() {
            return payPrice;
        }

        public void setAllowRepeat(Integer allowRepeat) {
            this.allowRepeat = allowRepeat;
        }

        public void setDays(Integer days) {
            this.days = days;
        }

        public void setDisable(Integer disable) {
            this.disable = disable;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPayId(String payId) {
            this.payId = payId;
        }

        public void setPayPrice(Double payPrice) {
            this.payPrice = payPrice;
        }
    }
}
