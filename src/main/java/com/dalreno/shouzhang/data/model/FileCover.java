/*
 * Gson model for a "cover_list" array. Each Cover carries a file name, default and free flags and
 * a title, and CoverInfo wraps one of them to derive names, the identity and the VIP flag.
 */
package com.dalreno.shouzhang.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@Deprecated
public class FileCover{


    @SerializedName("cover_list")
    private List<Cover> cover;

    /**
     * Serializable because CoverInfo, itself Serializable, keeps a Cover in a non-transient field.
     */
    public static class Cover implements Serializable {
        @SerializedName("file")
        private String fileName;

        @SerializedName("default")
        private Boolean isDefault;

        @SerializedName("free")
        private Boolean free;

        @SerializedName("title")
        private String title;

        /**
         * Boxed, so this is null when "default" is absent, while CoverInfo unboxes it.
         */
        public Boolean getDefault() {
            return isDefault;
        }

        public String getFileName() {
            return fileName;
        }

        public Boolean getFree() {
            return free;
        }

        public String getTitle() {
            return title;
        }

        public void setDefault(Boolean aDefault) {
            isDefault = aDefault;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setFree(Boolean free) {
            this.free = free;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public List<Cover> getCoverList() {
        return cover;
    }

    public void setCoverList(List<Cover> coverList) {
        this.cover = coverList;
    }
}
