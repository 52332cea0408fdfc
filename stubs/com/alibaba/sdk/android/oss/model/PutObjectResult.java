package com.alibaba.sdk.android.oss.model;

/** Stand-in for Alibaba OSS's upload result. */
public class PutObjectResult extends OSSResult {
}
