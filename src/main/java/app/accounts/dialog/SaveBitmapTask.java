/*
 * A Runnable that renders the SavePictureDialog's content as a bitmap at the dialog's current
 * width and height, then passes it with the app name and JPEG format to PayResultActivity.b_2.W.
 */
package app.accounts.dialog;

import android.graphics.Bitmap;

import com.alipay.sdk.app.PayResultActivity;
import com.dalreno.shouzhang.R;

public final class SaveBitmapTask implements Runnable {
    public final SavePictureDialog dialog;

    public SaveBitmapTask(SavePictureDialog dialog) {
        this.dialog = dialog;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SavePictureDialog dialog = this.dialog;
        PayResultActivity.b_2.W(dialog.helper.renderBitmap(dialog.activity, dialog.width, dialog.height),
                dialog.activity.getString(R.string.app_name), Bitmap.CompressFormat.JPEG);
    }
}
