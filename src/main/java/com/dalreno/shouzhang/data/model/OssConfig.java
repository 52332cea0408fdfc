/*
 * Gson model of object-storage access settings returned with a status from AbstractBaseData: a key
 * id and secret, a security token, the bucket, endpoint and folder, and a lifetime given both as a
 * count of seconds and as expiration text.
 */
package com.dalreno.shouzhang.data.model;

import com.google.gson.annotations.SerializedName;

public class OssConfig extends AbstractBaseData {

    @SerializedName("access_key_id")
    private String accessKeyId;

    @SerializedName("access_key_secret")
    private String accessKeySecret;

    @SerializedName("bucket_name")
    private String bucketName;

    /**
     * Boxed Integer read as given; nothing here turns it into a time or compares it with
     * expiration.
     */
    @SerializedName("duration_seconds")
    private Integer durationSeconds;

    @SerializedName("endpoint ")
    private String endpoint;

    /**
     * Kept as the raw string from the response; this class never parses it.
     */
    @SerializedName("expiration")
    private String expiration;

    /**
     * Returned as given; this class does not join it with the bucket or endpoint.
     */
    @SerializedName("folder")
    private String folder;

    /**
     * Stored alongside the key pair; nothing in this class checks that the three values belong
     * together.
     */
    @SerializedName("security_token")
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
