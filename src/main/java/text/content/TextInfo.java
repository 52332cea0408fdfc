/*
 * Plain data for one text block: its string, colors, size, font path, per-line text and metrics,
 * and the rectangle those lines fill. fromEditText captures it from an EditText's laid-out text,
 * and clone gives an independent deep copy that TextContent relies on for its own copies.
 */
package text.content;

import android.graphics.Rect;
import android.text.Editable;
import android.text.Layout;
import android.widget.EditText;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class TextInfo {
    public String text; //文本内容
    public int textColor; //文本色
    public int bgColor; //背景色
    public String fontsPath; //字体文件的路径

    public float textSize; //文本大小
    //换行与行高需要记录的数据
    public ArrayList<TextLine> lines = new ArrayList<>();
    public int rectWidth;
    public int rectHeight;


    //特殊的函数，用于从EditText初始化数据的
    public static TextInfo fromEditText(EditText editText, int bgColor, int textColor, String fontPath) {
        // Needs an EditText that has been laid out, because line data comes from getLayout(),
        // which a TextView leaves null until layout.
        TextInfo textInfo = new TextInfo();
        textInfo.fontsPath = fontPath;
        textInfo.text = editText.getText().toString();
        textInfo.bgColor = bgColor;
        textInfo.textColor = textColor;
        textInfo.textSize = editText.getPaint().getTextSize();

        //从Layout中读取每行的数据
        int rectWidth = 0,rectHeight=0;
        Layout layout = editText.getLayout();
        Editable editable = editText.getText();
        for (int i = 0; i < layout.getLineCount(); i++) {
            TextLine newLine = new TextLine();
            newLine.text = editable.subSequence(layout.getLineStart(i), layout.getLineEnd(i)).toString();
            Rect bounds = new Rect();
            layout.getLineBounds(i, bounds);
            // Width is rounded up, so 120.3 px becomes 121; rectWidth ends as the widest line and
            // rectHeight as the sum of all line heights.
            newLine.width = (int) Math.ceil(layout.getLineWidth(i));
            newLine.height = bounds.bottom - bounds.top;
            //基线的数据是baseLine-top
            newLine.baseLine = layout.getLineBaseline(i) - bounds.top;
            textInfo.lines.add(newLine);

            if (newLine.width > rectWidth) {
                rectWidth = newLine.width;
            }
            rectHeight += newLine.height;
        }

        textInfo.rectWidth = rectWidth;
        textInfo.rectHeight = rectHeight;
        return textInfo;
    }

    @Override
    @NonNull
    public TextInfo clone() {
        TextInfo copy = new TextInfo();
        copy.fontsPath = fontsPath;
        copy.text = text;
        copy.textColor = textColor;
        copy.bgColor = bgColor;
        copy.textSize = textSize;
        copy.rectHeight = rectHeight;
        copy.rectWidth = rectWidth;

        // Each line is cloned, so edits to the copy's lines never reach this object's lines.
        ArrayList<TextLine> newLineList = new ArrayList<>();
        for (TextLine oldLine:lines){
            newLineList.add(oldLine.clone());
        }
        copy.lines = newLineList;
        return copy;
    }
}
