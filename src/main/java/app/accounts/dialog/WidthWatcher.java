/*
 * Mirror of HeightWatcher: editing the custom width recomputes the height from the normal aspect
 * ratio and stores both as the dialog's current size.
 */
package app.accounts.dialog;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 宽度监听器
 */
public class WidthWatcher implements TextWatcher {

    public final SavePictureDialog dialog;

    public WidthWatcher(SavePictureDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // 移除高度输入监听器
        dialog.heightEdit.removeTextChangedListener(dialog.heightWatcher);
        // HeightWatcher is detached during the write to heightEdit, so the two watchers do not
        // keep rewriting each other's fields.
        int width;
        try {
            // 将输入的字符转为int类型
            width = Integer.parseInt(s.toString());
        } catch (Exception e) {
            // Empty text, non-numeric text and numbers outside int range all give 0, which save()
            // rejects.
            width = 0;
        }
        // 计算输入的宽对应的高度，并刷新高度展示框
        int height = dialog.normalHeight * width / dialog.normalWidth;
        dialog.pendingWidth = width;
        dialog.pendingHeight = height;
        dialog.width = dialog.pendingWidth;
        dialog.height = dialog.pendingHeight;
        dialog.heightEdit.setText(String.valueOf(height));
        // 重新添加高度输入监听器
        dialog.heightEdit.addTextChangedListener(dialog.heightWatcher);
    }
}
