/*
 * Plain holder for an accounts record in sync form, linked to its group by groupUUID. groupUUID
 * starts as an empty string rather than null, while UUID, title and updateTs start null.
 * setGroupUUID can still store null.
 */
package com.dalreno.shouzhang.data.model;

/*
accounts同步记录表
 */
public class SyncAccountsTable {
    private String UUID;
    private String groupUUID = "";
    private String title;

    private Long updateTs;

    public String getGroupUUID() {
        return groupUUID;
    }

    public String getTitle() {
        return title;
    }

    public String getUUID() {
        return UUID;
    }

    public Long getUpdateTs() {
        return updateTs;
    }

    public void setGroupUUID(String groupUUID) {
        this.groupUUID = groupUUID;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    public void setUpdateTs(Long updateTs) {
        this.updateTs = updateTs;
    }
}
