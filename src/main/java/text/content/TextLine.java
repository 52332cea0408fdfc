/*
 * One line of laid-out text with its width, height and baseline offset from the line's top; clone
 * copies all four fields.
 */
package text.content;

import androidx.annotation.NonNull;

public class TextLine{
    public String text;
    public int width;
    public int height;
    public int baseLine;

    @Override
    @NonNull
    public TextLine clone() {
        TextLine copy = new TextLine();
        copy.text = text;
        copy.width = width;
        copy.height = height;
        copy.baseLine = baseLine;
        return copy;
    }
}
