/*
 * Applies edits from the text sticker dialog to an existing layer. It builds a TextInfo from the
 * edit text, colours and font id and passes it with the layer to the page document's
 * updateTextContent. It then invalidates the edit view so the change is drawn.
 */
package app.ui.callback;

import android.widget.EditText;

import app.accounts.dialog.EditTextStickerFragment;
import app.sticker.render.PageDocument;
import text.content.TextInfo;
import app.sticker.StickerLayer;

public final class TextEditChangeListener implements EditTextStickerFragment.FontSelectListener {
  public final EditLayerListener host;
  public final StickerLayer element;

  public TextEditChangeListener(EditLayerListener host, StickerLayer element) {
    this.host = host;
    this.element = element;
  }

  @Override
  public final void onFontSelected(EditText editText, int bgColor, int fgColor, String fontId) {
    PageDocument canvas = host.activity.canvas;
    TextInfo content = TextInfo.fromEditText(editText, bgColor, fgColor, fontId);
    canvas.updateTextContent(element, content);
    host.activity.editView.invalidate();
  }
}
