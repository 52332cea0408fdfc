package com.alibaba.sdk.android.oss.model;

import android.net.Uri;

/** Stand-in for Alibaba OSS's upload request: stores the content at uri under the object key. */
public class PutObjectRequest extends OSSRequest {
    private final Uri uploadUri;

    public PutObjectRequest(String bucketName, String objectKey, Uri uploadUri) {
        super(bucketName, objectKey);
        this.uploadUri = uploadUri;
    }

    public Uri getUploadUri() {
        return uploadUri;
    }
}
