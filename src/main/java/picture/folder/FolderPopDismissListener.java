/*
 * A click listener that dismisses the folder popup window it was built with, whichever view was
 * clicked.
 */
package picture.folder;

import android.view.View;

import com.luck.picture.lib.widget.FolderPopWindow;

public final class FolderPopDismissListener implements View.OnClickListener {

    public final FolderPopWindow popWindow;

    public FolderPopDismissListener(FolderPopWindow popWindow) {
        this.popWindow = popWindow;
    }

    @Override
    public void onClick(View view) {
        this.popWindow.dismiss();
    }
}
