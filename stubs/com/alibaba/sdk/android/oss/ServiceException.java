package com.alibaba.sdk.android.oss;

/** Stand-in for Alibaba OSS's server-side failure: the object store answered with an error status. */
public class ServiceException extends Exception {
    private final int statusCode;

    public ServiceException(int statusCode, String message) {
        super("HTTP " + statusCode + ": " + message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
