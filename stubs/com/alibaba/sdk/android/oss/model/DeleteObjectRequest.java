package com.alibaba.sdk.android.oss.model;

/** Stand-in for Alibaba OSS's delete request. */
public class DeleteObjectRequest extends OSSRequest {
    public DeleteObjectRequest(String bucketName, String objectKey) {
        super(bucketName, objectKey);
    }
}
