package com.alibaba.sdk.android.oss;

/** Stand-in for Alibaba OSS's client-side failure (the object store could not be reached or read). */
public class ClientException extends Exception {
    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
