package com.alibaba.sdk.android.oss.common.auth;

/** Stand-in for Alibaba OSS's credential source: the key and token a request is signed with. */
public interface OSSCredentialProvider {
    /**
     * Alibaba OSS's own interface has one method instead, getFederationToken, which gives the key
     * id, secret and token together.
     */
    String getAccessKeyId();

    String getSecretKeyId();

    String getSecurityToken();
}
