/*
 * Layer listener for the demo page. Tapping a sticker opens an EditTextStickerFragment for it, and
 * the fragment's result goes to a TextInputListener that updates that same sticker. Tapping a
 * mutable text layer does nothing.
 */
package app.ui.callback;

import app.layer.text.MutableTextLayer;
import app.sticker.StickerLayer;
import app.sticker.render.PageDocument;
import app.accounts.dialog.EditTextStickerFragment;

import com.dalreno.shouzhang.ui.activity.DemoActivity;

public class DemoTextAddListener implements PageDocument.LayerListener {

    public final DemoActivity activity;

    @Override
    public void onMutableTextTapped(MutableTextLayer mutableTextLayer) {
    }

    @Override
    public void onStickerTapped(StickerLayer stickerLayer) {
        EditTextStickerFragment editTextStickerFragment = new EditTextStickerFragment(stickerLayer);
        // The listener is attached before show, so the fragment has it from the moment it appears.
        editTextStickerFragment.listener = new TextInputListener(this, stickerLayer);
        editTextStickerFragment.show(this.activity.getSupportFragmentManager(), "addTextDialog");
    }

    public DemoTextAddListener(DemoActivity demoActivity) {
        this.activity = demoActivity;
    }
}
