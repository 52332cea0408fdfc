package com.huawei.hms.ads;

/** Stand-in for HMS Ads' banner size (dp). */
public class BannerAdSize {
    public final int width;
    public final int height;

    public BannerAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
