/*
 * Plain holder for a group record in sync form: its UUID, title, cover string, creation timestamp
 * and type. Every field is a boxed or reference type with no initial value, so each starts null
 * and its getter returns null until set.
 */
package com.dalreno.shouzhang.data.model;

public class SyncAccountsGroupTable {
    private String UUID;
    private String title;
    private String coverStr;
    private Long createTs;
    private Integer type;

    public String getCoverStr() {
        return coverStr;
    }

    public Long getCreateTs() {
        return createTs;
    }

    public String getTitle() {
        return title;
    }

    public Integer getType() {
        return type;
    }

    public String getUUID() {
        return UUID;
    }

    public void setCoverStr(String coverStr) {
        this.coverStr = coverStr;
    }

    public void setCreateTs(Long createTs) {
        this.createTs = createTs;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }
}
