/*
 * Models a remote cover catalogue as a two-level tree: a list of categories, each with a name and
 * a list of cover entries. Each entry holds a file and a name, a preview image and an original
 * image each with its own URL and MD5, the original's size and a VIP flag. Field names keep their
 * snake_case spelling and carry no SerializedName annotation.
 */
package com.dalreno.shouzhang.data.model;

import java.util.List;

public class RemoteCover {

    /**
     * Null until set, so callers walking the tree should expect null lists at either level.
     */
    private List<CategoryListBean> category_list;

    public List<CategoryListBean> getCategory_list() {
        return category_list;
    }

    public void setCategory_list(List<CategoryListBean> category_list) {
        this.category_list = category_list;
    }

    /**
     * One category: its display name plus the covers listed under it.
     */
    public static class CategoryListBean {
        private String category_name;
        private List<DataListBean> data_list;

        public String getCategory_name() {
            return category_name;
        }

        public List<DataListBean> getData_list() {
            return data_list;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public void setData_list(List<DataListBean> data_list) {
            this.data_list = data_list;
        }

        /**
         * One cover entry. Every field is a reference or boxed type, so any of them can be null.
         * getVip returns the Boolean as stored, so using it in a condition needs a null check
         * first, since unboxing null throws NullPointerException.
         */
        public static class DataListBean {
            private String file;
            private String name;
            private String original_md5;
            private Integer original_size;
            private String original_url;
            private String preview_md5;
            private String preview_url;
            private Boolean vip;

            public String getFile() {
                return file;
            }

            public String getName() {
                return name;
            }

            public String getOriginal_md5() {
                return original_md5;
            }

            public Integer getOriginal_size() {
                return original_size;
            }

            public String getOriginal_url() {
                return original_url;
            }

            public String getPreview_md5() {
                return preview_md5;
            }

            public String getPreview_url() {
                return preview_url;
            }

            public Boolean getVip() {
                return vip;
            }

            public void setFile(String file) {
                this.file = file;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setOriginal_md5(String original_md5) {
                this.original_md5 = original_md5;
            }

            public void setOriginal_size(Integer original_size) {
                this.original_size = original_size;
            }

            public void setOriginal_url(String original_url) {
                this.original_url = original_url;
            }

            public void setPreview_md5(String preview_md5) {
                this.preview_md5 = preview_md5;
            }

            public void setPreview_url(String preview_url) {
                this.preview_url = preview_url;
            }

            public void setVip(Boolean vip) {
                this.vip = vip;
            }
        }
    }
}
