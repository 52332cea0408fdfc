/*
 * Turns text confirmed in the font dialog into a new mutable text layer on the edit page. It
 * captures the EditText's typeface, text, the two int arguments, the string argument, the text
 * size and the laid-out width and height. It then adds the layer, selects it, redraws, logs an
 * analytics event and runs the rate-condition check for adding a layer.
 */
package app.ui.callback;

import android.text.Layout;
import android.widget.EditText;

import app.layer.text.MutableTextLayer;
import app.layer.text.TextLayoutInfo;
import app.sticker.render.PageDocument;
import app.accounts.dialog.EditTextStickerFragment;

import com.dalreno.shouzhang.ui.activity.EditAccountsActivity;

public final class EditAccountsTextListener implements EditTextStickerFragment.FontSelectListener {

    public final EditAccountsActivity activity;

    public EditAccountsTextListener(EditAccountsActivity editAccountsActivity) {
        this.activity = editAccountsActivity;
    }

    @Override
    public final void onFontSelected(EditText editText, int i2, int i3, String str) {
        PageDocument pageDocument = activity.canvas;
        // getLayout returns null until the EditText has been laid out, so this depends on the
        // dialog's text having been measured.
        Layout layout = editText.getLayout();
        MutableTextLayer addMutableTextLayer = pageDocument.addMutableTextLayer(new TextLayoutInfo(editText.getTypeface(), editText.getText().toString(), i3, i2, str, editText.getPaint().getTextSize(), layout.getWidth(), layout.getHeight()), activity.editView);
        // The new layer is added to layers here explicitly and only then selected.
        pageDocument.layers.add(addMutableTextLayer);
        pageDocument.selectLayer(addMutableTextLayer);
        activity.editView.invalidate();
        activity.analytics.onEvent("um_event_add_text");
        activity.checkRateCondition("rate_condition_add_layer");
    }
}
