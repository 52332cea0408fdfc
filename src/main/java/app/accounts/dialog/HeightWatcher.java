/*
 * Keeps the custom width in proportion while the height is edited in SavePictureDialog, and writes
 * both values back as the dialog's current width and height.
 */
package app.accounts.dialog;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 高度监听器
 */
public class HeightWatcher implements TextWatcher {
    public final SavePictureDialog dialog;

    public HeightWatcher(SavePictureDialog dialog) {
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
        // 移除宽度输入监听器
        dialog.widthEdit.removeTextChangedListener(dialog.widthWatcher);
        // WidthWatcher is detached first, because setting widthEdit would fire it, and it would
        // rewrite heightEdit and fire this watcher in turn.
        int height;
        try {
            // 将输入的字符转为int类型
            height = Integer.parseInt(s.toString());
        } catch (Exception e) {
            // Empty or non-numeric text gives 0, which makes the width 0 as well, and save()
            // rejects that size.
            height = 0;
        }
        // 计算输入的高对应的宽度，并刷新宽度展示框
        int width = dialog.normalWidth * height / dialog.normalHeight;
        dialog.pendingWidth = width;
        dialog.pendingHeight = height;
        dialog.width = dialog.pendingWidth;
        dialog.height = dialog.pendingHeight;
        dialog.widthEdit.setText(String.valueOf(width));
        // 重新添加宽度输入监听器
        dialog.widthEdit.addTextChangedListener(dialog.widthWatcher);
    }
}
