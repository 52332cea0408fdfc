/*
 * Flattens a FileSticker into one list of sticker items, one per name in each directory's list,
 * kept in that order.
 */
package com.dalreno.shouzhang.data.model;

import java.util.ArrayList;
import java.util.List;

public class StickerInfo {
    private List<StickerItem> filePathList = new ArrayList<>();

    /**
     * Each item's path is dir plus "/" plus the name, so dir "a" and name "b.png" give "a/b.png".
     * An item is VIP only when its name is also in that directory's VIP list. All three lists must
     * be non-null.
     */
    public StickerInfo(FileSticker fileSticker) {
        List<FileSticker.StickerList> stickerLists = fileSticker.getStickerList();
        for (FileSticker.StickerList list : stickerLists) {
            String dir = list.getDir();
            List<String> stickerNames = list.getList();
            for (String sticker : stickerNames) {
                StickerItem item = new StickerItem();
                item.setSticker(String.format("%s/%s", dir, sticker));
                List<String> listVip = list.getListVip();
                if (listVip.contains(sticker)) {
                    item.setVip(true);
                } else {
                    item.setVip(false);
                }
                filePathList.add(item);
            }
        }
    }

    public List<StickerItem> getFilePathList() {
        return filePathList;
    }
}
