/*
 * Describes one sync record returned on its own. It has the same file fields as SyncHistory plus
 * an is_exists flag. Unlike SyncHistory, getCreateTs here returns the raw Integer with no
 * conversion to milliseconds.
 */
package com.dalreno.shouzhang.data.model;

import com.google.gson.annotations.SerializedName;

public class SyncHistoryResult extends AbstractBaseData {

    @SerializedName("create_ts")
    private Integer createTs;
    @SerializedName("file_desc")
    private String fileDesc;
    @SerializedName("file_size")
    private Long fileSize;
    @SerializedName("filename")
    private String filename;
    @SerializedName("id")
    private Long id;
    /**
     * Integer flag in which only the value 1 counts as existing.
     */
    @SerializedName("is_exists")
    private Integer isExists;
    @SerializedName("user_folders")
    private String userFolders;
    @SerializedName("workspace")
    private String workspace;

    public Integer getCreateTs() {
        return createTs;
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

    /**
     * Returns the raw boxed value, which may be null; isExists gives the boolean view of it.
     */
    public Integer getIsExists() {
        return isExists;
    }

    public String getUserFolders() {
        return userFolders;
    }

    public String getWorkspace() {
        return workspace;
    }

    /**
     * Compares the unboxed value with 1, so 0 or 2 both give false. isExists must have been set,
     * since unboxing a null Integer throws NullPointerException.
     */
    public boolean isExists() {
        return isExists == 1;
    }

    public void setCreateTs(Integer createTs) {
        this.createTs = createTs;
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

    public void setIsExists(Integer isExists) {
        this.isExists = isExists;
    }

    public void setUserFolders(String userFolders) {
        this.userFolders = userFolders;
    }

    public void setWorkspace(String workspace) {
        this.workspace = workspace;
    }
}
