package com.alibaba.sdk.android.oss.model;

/** Stand-in for Alibaba OSS's result base. */
public class OSSResult {
}
