/*
 * Applies text confirmed in the font dialog to an existing sticker. It builds a TextInfo from the
 * EditText, the two ints and the string, passes it to the demo activity's pageManager for that
 * sticker, and redraws the editView.
 */
package app.ui.callback;

import android.widget.EditText;

import app.accounts.dialog.EditTextStickerFragment;
import app.sticker.StickerLayer;
import text.content.TextInfo;

public final class TextInputListener implements EditTextStickerFragment.FontSelectListener {

    public final DemoTextAddListener host;
    public final StickerLayer element;

    public TextInputListener(DemoTextAddListener demoTextAddListener, StickerLayer stickerLayer) {
        this.host = demoTextAddListener;
        this.element = stickerLayer;
    }

    @Override
    public final void onFontSelected(EditText editText, int i2, int i3, String str) {
        host.activity.pageManager.updateTextContent(element, TextInfo.fromEditText(editText, i2, i3, str));
        host.activity.editView.invalidate();
    }
}
