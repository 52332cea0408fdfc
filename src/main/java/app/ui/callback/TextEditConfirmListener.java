/*
 * Applies confirmed text edits by rebuilding a text layer. It writes the font, text and colours
 * into the old layer's TextLayoutInfo, picks a typeface and recomputes the layout. It then builds
 * a new MutableTextLayer sharing that info and carries over the old transform. Finally it swaps
 * the new layer into the page document, selects it and redraws.
 */
package app.ui.callback;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.EditText;

import app.accounts.dialog.EditTextStickerFragment;
import app.sticker.render.PageDocument;
import app.layer.text.MutableTextLayer;
import app.layer.text.TextLayoutInfo;

import java.util.Objects;

public final class TextEditConfirmListener implements EditTextStickerFragment.FontSelectListener {
  public final EditLayerListener host;
  public final MutableTextLayer sticker;

  public TextEditConfirmListener(EditLayerListener host, MutableTextLayer sticker) {
    this.host = host;
    this.sticker = sticker;
  }

  @Override
  public final void onFontSelected(EditText editText, int bgColor, int fgColor, String fontId) {
    Objects.requireNonNull(host);
    TextLayoutInfo textInfo = sticker.textInfo;
    textInfo.fontPath = fontId;
    textInfo.text = editText.getText().toString();
    textInfo.backgroundColor = bgColor;
    textInfo.color = fgColor;
    textInfo.paint.setColor(fgColor);

    // A non-empty fontId is used as a font file path. If loading fails, the paint keeps its
    // previous typeface and the stack trace is printed. With no fontId, the edit text's typeface
    // is used.
    if (!TextUtils.isEmpty(fontId)) {
      try {
        Typeface typeface = Typeface.createFromFile(fontId);
        textInfo.paint.setTypeface(typeface);
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else {
      Typeface typeface = editText.getTypeface();
      textInfo.typeface = typeface;
      textInfo.paint.setTypeface(typeface);
    }
    // Layout is redone at the current width so the height fitted below matches the new text.
    textInfo.updateLayout(textInfo.width);
    PageDocument canvas = host.activity.canvas;

    Context context = host.activity.getApplicationContext();

    Objects.requireNonNull(canvas);
    // Replace the old layer with a new one that keeps its transform
    MutableTextLayer layer = new MutableTextLayer(context);
    layer.textInfo = textInfo;
    layer.fitToRect(0, 0, textInfo.width, textInfo.height);

    Matrix userMatrix = sticker.userMatrix;
    Matrix layerMatrix = layer.userMatrix;
    // The old user matrix is post-concatenated after the new layer's fitting matrix, so position,
    // rotation and scale apply on top of the fitted size.
    layerMatrix.postConcat(userMatrix);

    // Removing then adding puts the new layer at the end of the layer list, not at the old layer's
    // index.
    canvas.layers.remove(sticker);
    canvas.layers.add(layer);
    canvas.selectLayer(layer);

    host.activity.editView.invalidate();
  }
}
