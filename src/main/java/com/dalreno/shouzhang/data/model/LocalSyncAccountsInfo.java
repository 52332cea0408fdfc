/*
 * Read-only record of one locally stored account item, holding an id, a title, a preview file and
 * an update time; all are set in the constructor and there are no setters.
 */
package com.dalreno.shouzhang.data.model;

import java.io.File;

public class LocalSyncAccountsInfo {
    private String UUID;
    private String title;
    private Long updateTs;
    private File preview;

    /**
     * The preview argument comes before updateTs, unlike the field order.
     */
    public LocalSyncAccountsInfo(String UUID, String title, File preview, Long updateTs) {
        this.UUID = UUID;
        this.title = title;
        this.preview = preview;
        this.updateTs = updateTs;
    }

    public File getPreview() {
        return preview;
    }

    public String getTitle() {
        return title;
    }

    public String getUUID() {
        return UUID;
    }

    public Long getUpdateTs(){
        return updateTs;
    }
}
