/*
 * Holds sticker categories, each with a category name, a directory and two separate lists of file
 * names: the plain list and the VIP list. Every field carries a b_2 annotation that gives the key
 * it is paired with.
 */
package com.dalreno.shouzhang.data.model;

import b.j.c.u.b_2;

import java.util.List;

public class FileSticker{
    @b_2("sticker_list")
    private List<StickerList> stickerList;

    public List<StickerList> getStickerList() {
        return stickerList;
    }

    public void setStickerList(List<StickerList> stickerList) {
        this.stickerList = stickerList;
    }

    public static class StickerList {

        @b_2("category")
        private String category;

        @b_2("dir")
        private String dir;

        @b_2("list")
        private List<String> list;

        /**
         * Kept apart from list; nothing in this class merges the two or checks for names that
         * appear in both.
         */
        @b_2("list_vip")
        private List<String> listVip;


        public String getCategory() {
            return category;
        }

        public String getDir() {
            return dir;
        }

        public List<String> getList() {
            return list;
        }

        public List<String> getListVip() {
            return listVip;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setDir(String dir) {
            this.dir = dir;
        }

        public void setList(List<String> list) {
            this.list = list;
        }

        public void setListVip(List<String> listVip) {
            this.listVip = listVip;
        }
    }
}
