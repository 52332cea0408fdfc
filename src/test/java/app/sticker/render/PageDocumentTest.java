/*
 * Builds a two-page document with one layer of every kind. These are a flipped and rotated image
 * sticker, a text sticker, handwriting in four brush styles, a text layer and a colour background.
 * The document is saved under one name and loaded into a fresh one. The test compares the page
 * count, source height, background generator and every layer's JSON in order, and checks that a
 * preview file was written. The second test repeats all of this with a locale that writes decimals
 * with a comma.
 */
package app.sticker.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.net.Uri;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.annotation.brush.BrushStyle;
import app.annotation.brush.ElementBrushStyle;
import app.annotation.brush.HandwritingLayer;
import app.annotation.brush.PenBrushStyle;
import app.annotation.brush.StraightLineStyle;
import app.annotation.brush.StrokePath;
import app.annotation.brush.TapeStyle;
import app.imageuri.ImageUriLogger;
import app.layer.text.MutableTextLayer;
import app.layer.text.TextLayoutInfo;
import app.media.MediaUtils;
import app.sticker.StickerLayer;
import app.sticker.render.background.ColorBackground;
import app.sticker.render.content.ImageContent;
import app.sticker.render.source.ImageSource;
import text.content.TextContent;
import text.content.TextInfo;
import text.content.TextLine;

import com.dalreno.shouzhang.AppRun;

/** A page document: what it saves, what it loads back, its page count. */
public class PageDocumentTest extends AppRun {
    /**
     * The Robolectric application, used both for file locations and as the layers' context.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * An image source for a hand file of the given name.
     */
    private ImageSource hand(String name) {
        return new ImageSource(context, Uri.fromFile(MediaUtils.getHandFile(context, name)));
    }

    private static StrokePath stroke(BrushStyle style, float x) {
        // Each brush style makes its own kind of stroke, so each style's stroke is saved in its
        // own form.
        StrokePath stroke = style.createStroke();
        // Two points with x shifted by 0.25 and y going from 0.5 to 0.75. For x=0.1 that is
        // (0.1,0.5) then (0.35,0.75), and every stroke gets a different x.
        stroke.addPoint(new PointF(x, 0.5f));
        stroke.addPoint(new PointF(x + 0.25f, 0.75f));
        return stroke;
    }

    /** Each layer as the document file keeps it. */
    public static List<String> layersJson(PageDocument document) throws Exception {
        List<String> layers = new ArrayList<>();
        for (BaseLayer layer : document.layers) {
            JSONObject json = new JSONObject();
            // Each layer writes itself into the JSON object, so the strings compared are what the
            // document file keeps.
            layer.toJson(json, new ImageUriLogger(null));
            layers.add(json.toString());
        }
        return layers;
    }

    @Test
    public void aPageWithEveryKindOfLayerReloadsTheSame() throws Exception {
        PageDocument document = new PageDocument();
        // After this single addPage, the reloaded page count is expected to be 2.
        document.addPage();
        // Four file names go in. head2 is checked after the load to show that the generator's
        // names come back.
        document.applyBackgroundGenerator(new BgGenerator(context, document, "bg_sky_head.png", "bg_sky_head2.png", "bg_sky_foot.png", "bg_sky_body.png"));

        ImageContent photo = new ImageContent(hand("hand_star.png"));
        // Flip and rotation go in together so that both are expected back after the load.
        photo.flipped = true;
        StickerLayer sticker = new StickerLayer(photo);
        // Rotates 30 degrees about the point (0.5, 0.5).
        sticker.matrix.setRotate(30, 0.5f, 0.5f);
        document.layers.add(sticker);

        TextInfo label = new TextInfo();
        label.text = "标签";
        label.textColor = Color.BLUE;
        label.bgColor = Color.YELLOW;
        label.fontsPath = "";
        label.textSize = 30;
        label.rectWidth = 60;
        label.rectHeight = 32;
        TextLine line = new TextLine();
        line.text = "标签";
        line.width = 60;
        line.height = 32;
        line.baseLine = 24;
        // The text sticker gets one laid-out line matching its 60 by 32 box, with the baseline at
        // 24.
        label.lines.add(line);
        document.layers.add(new StickerLayer(new TextContent(label)));

        ElementBrushStyle elements = new ElementBrushStyle();
        elements.elements.add(hand("hand_star.png"));
        elements.elements.add(hand("hand_heart.png"));
        TapeStyle tape = new TapeStyle();
        tape.icon = new ImageSource(context, Uri.fromFile(MediaUtils.getTapesFile(context, "tape_blue.png")));
        HandwritingLayer drawing = new HandwritingLayer();
        // One stroke per style: pen, elements, tape and straight line. Each gets its own x offset.
        drawing.strokes.push(stroke(new PenBrushStyle(), 0.1f));
        drawing.strokes.push(stroke(elements, 0.2f));
        drawing.strokes.push(stroke(tape, 0.3f));
        drawing.strokes.push(stroke(new StraightLineStyle(true), 0.4f));
        // The drawing's transform is scaled by half, so a lost transform would show in the JSON
        // comparison.
        drawing.transform.setScale(0.5f, 0.5f);
        document.layers.add(drawing);

        MutableTextLayer text = new MutableTextLayer(context);
        text.textInfo = new TextLayoutInfo(Typeface.DEFAULT, "今天", Color.RED, Color.WHITE, "", 40, 90, 48);
        // Only the user matrix is moved, by (0.1, 0.2).
        text.userMatrix.setTranslate(0.1f, 0.2f);
        document.layers.add(text);
        // The background is added as the last layer, so the order of layers is part of the
        // comparison.
        document.layers.add(new ColorBackground(Color.GREEN));

        // save also writes the preview image, which the last assertion checks under
        // accounts_preview.
        document.save(context, "page");
        PageDocument loaded = new PageDocument();
        loaded.load(context, "page");

        assertEquals(2, loaded.pageCount);
        // Heights are floats, so they are compared within 1e-6.
        assertEquals(document.sourceHeight, loaded.sourceHeight, 1e-6);
        assertEquals("bg_sky_head2.png", loaded.bgGenerator.head2FileName);
        // Lists compare in order, so every layer must come back in its place and with identical
        // JSON.
        assertEquals(layersJson(document), layersJson(loaded));
        assertTrue(context.getExternalFilesDir("accounts_preview").toPath().resolve("page").toFile().length() > 0);
    }

    @Test
    public void strokesReloadTheSameWhereTheDecimalMarkIsAComma() throws Exception {
        Locale locale = Locale.getDefault();
        // Under Locale.GERMANY a comma is the decimal mark, and the whole save and load runs again
        // with it.
        Locale.setDefault(Locale.GERMANY);
        try {
            aPageWithEveryKindOfLayerReloadsTheSame();
        } finally {
            // Restored in finally, so later tests run in the original locale even when this one
            // fails.
            Locale.setDefault(locale);
        }
    }
}
