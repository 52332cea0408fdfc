/*
 * Reply model with two byte counts; a key missing from the JSON leaves its field at 0. Free space
 * follows as total minus used.
 */
package com.dalreno.shouzhang.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The backup space of the user's workspace, in bytes.
 */
public class OssStatResult extends AbstractBaseData {
    @SerializedName("total_size")
    private long totalSize;
    @SerializedName("used_size")
    private long usedSize;

    public long getTotalSize() {
        return totalSize;
    }

    public long getUsedSize() {
        return usedSize;
    }
}
