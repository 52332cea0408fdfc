package com.alibaba.sdk.android.oss.model;

/** Stand-in for Alibaba OSS's download request. */
public class GetObjectRequest extends OSSRequest {
    public GetObjectRequest(String bucketName, String objectKey) {
        super(bucketName, objectKey);
    }
}
