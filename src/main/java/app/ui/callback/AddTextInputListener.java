/*
 * Turns the text and font chosen in the sticker dialog into a new text sticker layer on the demo
 * activity's page document. It then places and selects that layer and redraws the editor view.
 */
package app.ui.callback;

import android.widget.EditText;

import app.sticker.StickerLayer;
import app.sticker.render.PageDocument;
import app.accounts.dialog.EditTextStickerFragment;

import text.content.TextContent;
import text.content.TextInfo;

import com.dalreno.shouzhang.ui.activity.DemoActivity;
import com.draveto.module.editview.EditView;

public final class AddTextInputListener implements EditTextStickerFragment.FontSelectListener {
    public final DemoActivity activity;

    public AddTextInputListener(DemoActivity demoActivity) {
        this.activity = demoActivity;
    }

    @Override
    public final void onFontSelected(EditText editText, int i, int i2, String str) {
        PageDocument pageDocument = activity.pageManager;
        TextInfo fromEditText = TextInfo.fromEditText(editText, i, i2, str);
        EditView editView = activity.editView;
        StickerLayer stickerLayer = new StickerLayer(new TextContent(fromEditText));
        // The layer gets bounds from 0,0 to 1.0 by the page's source height. Its matrix is then
        // shrunk to 70% around (0.5, sourceHeight/2), so a source height of 1000 puts the pivot at
        // (0.5, 500).
        stickerLayer.setBounds(0, 0, 1.0f, pageDocument.sourceHeight);
        stickerLayer.matrix.postScale(0.7f, 0.7f, 0.5f, pageDocument.sourceHeight / 2.0f);
        // positionLayer runs before the layer joins the layers list and becomes selected.
        // invalidate comes last so the view is redrawn with the new sticker.
        pageDocument.positionLayer(editView, stickerLayer);
        pageDocument.layers.add(stickerLayer);
        pageDocument.selectLayer(stickerLayer);
        activity.editView.invalidate();
    }
}
