/*
 * A page of sync history records plus storage figures, read from record_list, total_size and
 * used_size. The list field is named syncHistory but is reached through getRecordList and
 * setRecordList, matching the JSON key. Each of the three fields is null when its key is missing.
 */
package com.dalreno.shouzhang.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SyncHistoryListResult extends AbstractBaseData {

    @SerializedName("record_list")
    private List<SyncHistory> syncHistory;
    @SerializedName("total_size")
    private Long totalSize;
    @SerializedName("used_size")
    private Long usedSize;


    public List<SyncHistory> getRecordList() {
        return syncHistory;
    }

    public Long getTotalSize() {
        return totalSize;
    }

    public Long getUsedSize() {
        return usedSize;
    }

    public void setRecordList(List<SyncHistory> syncHistory) {
        this.syncHistory = syncHistory;
    }

    public void setTotalSize(Long totalSize) {
        this.totalSize = totalSize;
    }

    public void setUsedSize(Long usedSize) {
        this.usedSize = usedSize;
    }

}
