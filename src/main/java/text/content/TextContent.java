/*
 * Text layer content that draws a stored TextInfo as a background fill clipped to the stored
 * rectangle with each stored line on top, and round-trips that data through JSON. paint is rebuilt
 * from the TextInfo by initPaint when content is set through the constructor or fromJson, so later
 * changes to size, color or font path need another initPaint before drawing.
 */
package text.content;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;

import app.imageuri.ImageItemFactory;
import app.imageuri.ImageUriLogger;
import app.sticker.render.ContentItem;
import app.sticker.render.Element;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TextContent extends ContentItem {
    public TextInfo content;//包含的所有文本数据
    //绘制文本用的画笔
    public TextPaint paint;

    /**
     * Deep copy through TextInfo.clone, with a fresh paint built by the constructor; copy does the
     * same.
     */
    @Override
    public Object clone() {
        return new TextContent(content.clone());
    }


    @Override
    public void fromJson(JSONObject json, ImageItemFactory factory) throws JSONException {
        // Reads the keys toJson writes; each getX throws JSONException for a missing key, but
        // optString turns an absent fontsPath into an empty string, which initPaint treats as no
        // font file.
        JSONObject textInfoObj = json.getJSONObject("textInfo");
        content = new TextInfo();
        content.text = textInfoObj.getString("text");
        content.textColor = textInfoObj.getInt("textColor");
        content.bgColor = textInfoObj.getInt("bgColor");
        content.textSize = (float) textInfoObj.getDouble("textSize");
        content.fontsPath = textInfoObj.optString("fontsPath");
        content.rectHeight = textInfoObj.getInt("rectHeight");
        content.rectWidth = textInfoObj.getInt("rectWidth");
        JSONArray lineList = textInfoObj.getJSONArray("lineList");
        for (int i = 0; i < lineList.length(); i++) {
            JSONObject lineObj = lineList.getJSONObject(i);
            TextLine textLine = new TextLine();
            textLine.text = lineObj.getString("text");
            textLine.width = lineObj.getInt("width");
            textLine.height = lineObj.getInt("height");
            textLine.baseLine = lineObj.getInt("baseLine");
            content.lines.add(textLine);
        }
        // Runs after every field is read, since it uses textSize, textColor and fontsPath.
        initPaint();
    }

    @Override
    public void toJson(JSONObject json, ImageUriLogger imageUriLogger) throws JSONException {
        // type sits on the outer object, beside textInfo rather than inside it.
        json.put("type", "TextContent");

        JSONObject obj = new JSONObject();
        obj.put("text", content.text);
        obj.put("fontsPath", content.fontsPath);
        obj.put("textColor", content.textColor);
        obj.put("bgColor", content.bgColor);
        obj.put("textSize", content.textSize);
        obj.put("rectHeight", content.rectHeight);
        obj.put("rectWidth", content.rectWidth);
        JSONArray lineList = new JSONArray();
        for (TextLine oneLine : content.lines) {
            JSONObject oneLineObj = new JSONObject();
            oneLineObj.put("text", oneLine.text);
            oneLineObj.put("width", oneLine.width);
            oneLineObj.put("height", oneLine.height);
            oneLineObj.put("baseLine", oneLine.baseLine);
            lineList.put(oneLineObj);
        }
        obj.put("lineList", lineList);
        json.put("textInfo",obj);
    }


    /**
     * Leaves content and paint null; fromJson must run before draw or the size getters.
     */
    public TextContent(){
    }

    public TextContent(TextInfo info){
        content = info;
        initPaint();
    }

    @Override
    public ContentItem copy() {
        return new TextContent(content.clone());
    }

    @Override
    public int draw(Canvas canvas, Paint paint, int alpha, Context context) {
        canvas.save();
        Rect animRect = new Rect(0,0, content.rectWidth,content.rectHeight);
        canvas.clipRect(animRect);
        canvas.drawColor(content.bgColor);

        // Each line's y is the running sum of stored baseLine values, so two lines with baseLine
        // 30 are drawn at y 30 and 60; drawing uses this object's paint, not the paint argument,
        // and alpha is not applied.
        float baseLine = 0;
        for (TextLine oneLine:content.lines){
            baseLine+=oneLine.baseLine;
            canvas.drawText(oneLine.text,0,baseLine,this.paint);
        }
        canvas.restore();
        return 0;
    }

    @Override
    public int getHeight() {
        return content.rectHeight;
    }

    @Override
    public int getWidth() {
        return content.rectWidth;
    }

    @Override
    public List<Element> getElements() {
        // A new empty list on each call, so text content offers no elements.
        ArrayList<Element> handles = new ArrayList<>();
        return handles;
    }


    /**
     * 构造时或者从JSON中读取数据的时候更新PAINT
     */
    public final void initPaint(){
        paint = new TextPaint();
        paint.setAntiAlias(true);
        paint.setTextSize(content.textSize);
        paint.setColor(content.textColor);
        // A font file that fails to load is logged and the paint keeps the typeface a new
        // TextPaint starts with; an empty or null path selects Typeface.DEFAULT.
        if (!TextUtils.isEmpty(content.fontsPath)){
            try {
                Typeface tf = Typeface.createFromFile(content.fontsPath);
                paint.setTypeface(tf);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            paint.setTypeface(Typeface.DEFAULT);
        }
    }
}
