/*
 * Shows a short toast with the result of asking the activity's storage whether the fixed object,
 * the configured folder plus test.txt, exists in the configured bucket; the check is called
 * directly inside onClick, before the toast is built.
 */
package app.ui.callback;

import android.view.View;
import android.widget.Toast;

public final class AliyunFileExistsClickListener implements View.OnClickListener {

    private final AliyunDemoHolder holder;

    public AliyunFileExistsClickListener(AliyunDemoHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        Toast.makeText(
                holder.activity,
                "remoteFileExists: " + holder.activity.storage.isRemoteFileExists(
                        holder.activity.ossConfig.getBucketName(),
                        String.format("%s/%s", holder.activity.ossConfig.getFolder(), "test.txt")
                ),
                Toast.LENGTH_SHORT).show();
    }
}
