/*
 * A shared Runnable that shows a toast saying the picture was saved to the system album.
 */
package app.accounts.dialog;

import com.blankj.utilcode.util.ToastUtils;

public final class SaveToAlbumTask implements Runnable {
    public static final SaveToAlbumTask instance = new SaveToAlbumTask();

    @Override
    public final void run() {
        int flag = SavePictureDialog.DEFAULT_FLAG;
        ToastUtils.a("图片已保存到系统相册");
    }
}
