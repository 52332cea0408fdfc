package com.alibaba.sdk.android.oss.model;

/** Stand-in for Alibaba OSS's request base: the object a request is about. */
public class OSSRequest {
    private final String bucketName;
    private final String objectKey;

    public OSSRequest(String bucketName, String objectKey) {
        this.bucketName = bucketName;
        this.objectKey = objectKey;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getObjectKey() {
        return objectKey;
    }
}
