/*
 * Reacts to taps on page layers in the account editor. It logs which kind of layer was tapped and
 * opens the text-sticker dialog preloaded with that layer. Mutable text layers get a
 * TextEditConfirmListener and sticker layers get a TextEditChangeListener, each built from this
 * listener and the tapped layer.
 */
package app.ui.callback;

import app.layer.text.MutableTextLayer;
import app.sticker.StickerLayer;
import app.sticker.render.PageDocument;
import app.accounts.dialog.EditTextStickerFragment;
import app.common.Logger;

import com.dalreno.shouzhang.ui.activity.EditAccountsActivity;

public class EditLayerListener implements PageDocument.LayerListener {
    public final EditAccountsActivity activity;

    public EditLayerListener(EditAccountsActivity editAccountsActivity) {
        this.activity = editAccountsActivity;
    }

    @Override
    public void onMutableTextTapped(MutableTextLayer mutableTextLayer) {
        Logger.log(3, EditAccountsActivity.TAG, "mutableTextLayer");
        EditTextStickerFragment fragment = new EditTextStickerFragment(mutableTextLayer);
        fragment.listener = new TextEditConfirmListener(this, mutableTextLayer);
        // Both tap handlers show the dialog under the same "addTextDialog" tag that the add-text
        // flow uses.
        fragment.show(this.activity.getSupportFragmentManager(), "addTextDialog");
    }

    @Override
    public void onStickerTapped(StickerLayer stickerLayer) {
        Logger.log(3, EditAccountsActivity.TAG, "stickerLayer");
        EditTextStickerFragment fragment = new EditTextStickerFragment(stickerLayer);
        fragment.listener = new TextEditChangeListener(this, stickerLayer);
        fragment.show(this.activity.getSupportFragmentManager(), "addTextDialog");
    }
}
