/*
 * Runnable that builds the share image for the preview screen from the accounts preview, passing
 * the app_name string and the JPEG format, and stores the resulting file on the activity.
 */
package app.ui.callback;

import android.graphics.Bitmap;

import com.alipay.sdk.app.PayResultActivity;
import com.dalreno.shouzhang.ui.activity.PreviewActivity;
import com.dalreno.shouzhang.R;

public final class PreviewShareImageTask implements Runnable {

    public final PreviewActivity activity;

    public PreviewShareImageTask(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // the share image is saved only once
        if (activity.imageFile == null) {
            // Q receives the preview and W receives Q's output together with the name and format.
            activity.imageFile = PayResultActivity.b_2.W(PayResultActivity.b_2.Q(activity.accounts.getPreview()),
                    activity.getString(R.string.app_name), Bitmap.CompressFormat.JPEG);
        }
    }
}
