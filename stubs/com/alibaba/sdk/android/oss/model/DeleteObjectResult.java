package com.alibaba.sdk.android.oss.model;

/** Stand-in for Alibaba OSS's delete result. */
public class DeleteObjectResult extends OSSResult {
}
