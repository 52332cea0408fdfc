/*
 * One entry of a sync history listing, mapped from JSON keys to camelCase fields: creation time,
 * file description, size, filename, id, user folders and workspace.
 */
package com.dalreno.shouzhang.data.model;

import com.google.gson.annotations.SerializedName;

public class SyncHistory {

    /**
     * Holds seconds, read as an Integer from the create_ts key; getCreateTs converts it to
     * milliseconds.
     */
    @SerializedName("create_ts")
    private Integer createSecond;
    @SerializedName("file_desc")
    private String fileDesc;
    @SerializedName("file_size")
    private Long fileSize;
    @SerializedName("filename")
    private String filename;
    @SerializedName("id")
    private Long id;
    @SerializedName("user_folders")
    private String userFolders;
    @SerializedName("workspace")
    private String workspace;

    /**
     * Multiplies by 1000L so the product is computed as a long, e.g. 90 seconds gives 90000.
     * createSecond must be set first, since unboxing a null Integer throws NullPointerException.
     */
    public long getCreateTs() {
        return createSecond * 1000L;
    }

    public String getFileDesc() {
        return fileDesc;
    }

    public Long getFileSize() {
        return fileSize;
    }

    public String getFilename() {
        return filename;
    }

    public Long getId() {
        return id;
    }

    public String getUserFolders() {
        return userFolders;
    }

    public String getWorkspace() {
        return workspace;
    }

    /**
     * Takes seconds, the same unit as the JSON value, not the milliseconds that getCreateTs
     * returns.
     */
    public void setCreateSecond(Integer createSecond) {
        this.createSecond = createSecond;
    }

    public void setFileDesc(String fileDesc) {
        this.fileDesc = fileDesc;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setUserFolders(String userFolders) {
        this.userFolders = userFolders;
    }

    public void setWorkspace(String workspace) {
        this.workspace = workspace;
    }
}
