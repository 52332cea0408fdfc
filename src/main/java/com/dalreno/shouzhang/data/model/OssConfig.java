package com.dalreno.shouzhang.data.model;

import b.j.c.u.b_2;

/**
 * Temporary storage credentials, filled from JSON.
 */
public class OssConfig extends AbstractBaseData {

    @b_2("access_key_id")
    private String accessKeyId;

    @b_2("access_key_secret")
    private String accessKeySecret;

    @b_2("bucket_name")
    private String bucketName;

    @b_2("duration_seconds")
    private Integer durationSeconds;

    /**
     * The key includes a trailing space, so it only matches JSON whose key is spelled "endpoint "
     * exactly.
     */
    @b_2("endpoint ")
    private String endpoint;

    @b_2("expiration")
    private String expiration;

    @b_2("folder")
    private String folder;

    @b_2("security_token")
    private String securityToken;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getBucketName() {
        return bucketName;
    }

    public Integer getDurationSeconds() {
        return durationSeconds;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getExpiration() {
        return expiration;
    }

    public String getFolder() {
        return folder;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setDurationSeconds(Integer durationSeconds) {
        this.durationSeconds = durationSeconds;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }
}
