package com.huawei.hms.ads.reward;

/** Stand-in for HMS Ads' granted reward. */
public interface Reward {
}
