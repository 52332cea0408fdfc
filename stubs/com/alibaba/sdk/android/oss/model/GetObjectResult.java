package com.alibaba.sdk.android.oss.model;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/** Stand-in for Alibaba OSS's download result: the object's length and content. */
public class GetObjectResult extends OSSResult {
    private final long contentLength;
    private final InputStream objectContent;

    /**
     * Keeps the whole object in memory, whereas the SDK's content is a stream read from the
     * response.
     */
    public GetObjectResult(byte[] content) {
        this.contentLength = content.length;
        this.objectContent = new ByteArrayInputStream(content);
    }

    public long getContentLength() {
        return contentLength;
    }

    public InputStream getObjectContent() {
        return objectContent;
    }
}
