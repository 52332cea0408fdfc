/*
 * Exercises the page editor end to end through its real views. Each test first opens a blank page
 * from the template screen and keeps the editor in a field that the id-based tap and touch helpers
 * use, so openBlankPage must run before them. Other screens are either started from the intent the
 * editor recorded or bypassed by handing the editor a result intent directly. Geometry is checked
 * in page units through each layer's matrix, and in screen pixels by adding the canvas render
 * matrix. Saves are checked through the accounts table and the preview screen.
 */
package com.dalreno.shouzhang.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import app.accounts.dialog.ConfirmDialog;
import app.annotation.brush.BrushStroke;
import app.data.DataStore;
import app.annotation.brush.HandwritingLayer;
import app.annotation.brush.IconHandwritingPath;
import app.annotation.brush.StraightLinePath;
import app.annotation.brush.TapeHandwritingPath;
import app.layer.text.MutableTextLayer;
import app.media.MediaUtils;
import app.paint.pick.ColorPickerFragment;
import app.sticker.StickerLayer;
import app.sticker.render.PageDocumentTest;
import app.sticker.render.background.ImageBackground;
import app.sticker.render.content.ImageContent;

import com.dalreno.shouzhang.AppRun;
import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.model.db.AccountsTable;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

/** The page editor: a new blank page, what the user puts on it, the layer tools, the pages, saving. */
public class EditAccountsActivityTest extends AppRun {
    /**
     * Set by openBlankPage and read by every helper that taps by id or touches the edit view; it
     * is null until then.
     */
    private EditAccountsActivity editor;

    /** The template screen's blank item opens the editor on a new page. */
    private EditAccountsActivity openBlankPage() {
        TemplateActivity templates = start(TemplateActivity.class, new Intent());
        tapItem(templates.recyclerView, 0);
        // The editor is started from the intent the template tap recorded, so it opens with
        // whatever extras that screen put there.
        return editor = start(EditAccountsActivity.class, nextStarted());
    }

    /** A tap, more than half a second after the one before, as the user's taps are. */
    private static void tap(View view) {
        // Resetting the stored click time makes the gap since the previous tap look long however
        // fast the test runs, so a guard keyed on it lets this click through.
        MediaUtils.lastClickTime = 0;
        view.performClick();
    }

    private void tap(int id) {
        tap(editor.findViewById(id));
    }

    /** Taps the button that opens another screen and hands its result back, as that screen returns it. */
    private void returnFrom(int button, Intent result) {
        tap(button);
        // Takes the request this tap just recorded, so the result goes back with its own intent
        // and request code; nothing else may start in between.
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, result);
        settle();
    }

    private static File picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // A 40 × 30 red PNG in the cache directory; it only needs to be a decodable image.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The layer's content as it lies on the page (page width 1). */
    private static RectF onPage(StickerLayer layer) {
        RectF rect = new RectF(0, 0, layer.content.getWidth(), layer.content.getHeight());
        // mapRect gives the bounding box of the mapped corners, so for a turned layer this is
        // wider than the content itself.
        layer.matrix.mapRect(rect);
        return rect;
    }

    /** A point of the layer's content, in fractions of its size, on the screen. */
    private float[] onScreen(StickerLayer layer, float fx, float fy) {
        float[] point = {layer.content.getWidth() * fx, layer.content.getHeight() * fy};
        Matrix matrix = new Matrix(layer.matrix);
        // postConcat applies the render matrix after the layer's matrix, taking a point from
        // content to page to screen; it is read afresh on each call, so a scroll between calls is
        // reflected.
        matrix.postConcat(editor.canvas.computeRenderMatrix(editor.editView.getTargetContext()));
        matrix.mapPoints(point);
        return point;
    }

    private void touch(float x, float y) {
        // A tap is a drag of zero length: down, five moves on the same point, then up.
        drag(x, y, x, y);
    }

    private void drag(float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        View view = editor.editView;
        // Every event shares down time t; the last argument of MotionEvent.obtain is the meta
        // state, zero here.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 5; i++) {
            // Five evenly spaced moves 20 ms apart, with the up at 120 ms; from (40, 40) to (200,
            // 120) the first move lands at (72, 56) and the fifth at (200, 120).
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 5, y0 + (y1 - y0) * i / 5, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x1, y1, 0));
        settle();
    }

    private StickerLayer addSticker() throws Exception {
        // The sticker screen never runs: the editor is handed a result holding a freshly written
        // PNG path, and the new sticker comes back selected.
        returnFrom(R.id.sticker, new Intent().putExtra("extra_sticker_path", picture("sticker.png").getPath()));
        return (StickerLayer) editor.canvas.findSelectedLayer();
    }

    @Test
    public void aPickedPhotoIsFramedOnTheCropScreenAndPlacedOnThePage() throws Exception {
        openBlankPage();
        // Granted before the image button is tapped; the picture selector is then expected as the
        // next screen started.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_MEDIA_LOCATION");
        tap(R.id.img);
        settle();
        assertEquals("com.luck.picture.lib.PictureSelectorActivity", nextStarted().getComponent().getClassName());
        LocalMedia photo = new LocalMedia();
        photo.setPath(picture("photo.png").getPath());
        // Calling the selector's static listener delivers the pick, with only the original path
        // set and no cut path.
        PictureSelectionConfig.listener.onResult(List.of(photo));
        settle();

        ShadowActivity.IntentForResult cropping = shadowOf(editor).getNextStartedActivityForResult();
        // The crop request is pinned to code 6, and the intent recorded here is the one the crop
        // result is later returned with.
        assertEquals(6, cropping.requestCode);
        CropActivity crop = start(CropActivity.class, cropping.intent);
        // visibleOptions is searched for the option whose preview is frame_square_pre.png; get()
        // throws if none matches, failing the test before any tap.
        int square = crop.visibleOptions.indexOf(crop.visibleOptions.stream().filter(o -> "frame_square_pre.png".equals(o.getPreview())).findFirst().get());
        tapItem(crop.recyclerView, square);
        tap(crop.findViewById(R.id.finish));
        settle();
        Intent cropped = shadowOf(crop).getResultIntent();
        // The extra holds a URI string, so its path part names the file on disk.
        File framed = new File(Uri.parse(cropped.getStringExtra("EXTRA_CROP_LOCAL_IMG_PATH")).getPath());
        assertEquals(new File(editor.getExternalFilesDir(null), "photo_frame"), framed.getParentFile());
        assertTrue(framed.getName().endsWith(".png"));

        shadowOf(editor).receiveResult(cropping.intent, Activity.RESULT_OK, cropped);
        settle();
        StickerLayer placed = (StickerLayer) editor.canvas.findSelectedLayer();
        assertEquals(2, editor.canvas.layers.size());
        // Only lengths are compared: the placed image's URI path must be a file the size of the
        // framed PNG.
        assertEquals(framed.length(), new File(((ImageContent) placed.content).image.uri.getPath()).length());
        // A photo is placed at 0.7 of the page width, against 0.3 for a sticker; onPage measures
        // in page units.
        assertEquals(0.7f, onPage(placed).width(), 1e-4);
        // Placing the photo selects it, so the sticker tool bar shows.
        assertEquals(View.VISIBLE, editor.tabSticker.getVisibility());
    }

    @Test
    public void aStickerAndABackgroundFromTheirScreensJoinTheBlankPage() throws Exception {
        openBlankPage();
        // A blank page starts on bj_kb_t.png with one page: 40 + 145 + 145 + 40 = 370 px.
        assertEquals("bj_kb_t.png", editor.canvas.bgGenerator.headFileName);
        assertEquals(40 + 145 + 145 + 40, editor.canvas.bgGenerator.background.getHeight());
        StickerLayer sticker = addSticker();
        assertEquals(0.3f, onPage(sticker).width(), 1e-4);
        assertSame(sticker, editor.canvas.layers.get(1));

        returnFrom(R.id.bg, new Intent().putExtra("EXTRA_BG_HEAD_NAME", "bg_sky_head.png").putExtra("EXTRA_BG_HEAD2_NAME", "bg_sky_head2.png")
                .putExtra("EXTRA_BG_FOOT_NAME", "bg_sky_foot.png").putExtra("EXTRA_BG_REPEAT_NAME", "bg_sky_body.png"));
        // Still two layers: the new background takes index 0 in place of the old one, and the
        // sticker stays at index 1 above it.
        assertEquals(2, editor.canvas.layers.size());
        assertTrue(editor.canvas.layers.get(0) instanceof ImageBackground);
        // Only the second head name is checked, as evidence that the four returned names were
        // applied.
        assertEquals("bg_sky_head2.png", editor.canvas.bgGenerator.head2FileName);
        assertSame(sticker, editor.canvas.layers.get(1));
    }

    /** Opens a colour page of the text dialog and taps a colour cell of it ("#FF6353" on each). */
    private static void pickColour(Fragment dialog, int page, int editType, int cell) {
        tap(dialog.getView().findViewById(page));
        settle();
        // Every child fragment is cast to ColorPickerFragment; the cell is clicked only in the
        // picker whose editType matches (0 for the text colour, 1 for the background). getChildAt
        // counts only laid-out children, so the cell must be on screen.
        for (Fragment picker : dialog.getChildFragmentManager().getFragments()) {
            if (((ColorPickerFragment) picker).editType == editType) {
                ((RecyclerView) picker.getView().findViewById(R.id.recy_color)).getChildAt(cell).performClick();
            }
        }
    }

    @Test
    public void textWithItsColoursAndFontBecomesATextLayerThatCanBeEditedAgain() throws Exception {
        openBlankPage();
        tap(R.id.text);
        settle();
        Fragment dialog = editor.getSupportFragmentManager().findFragmentByTag("addTextDialog");
        ((EditText) dialog.getView().findViewById(R.id.edit_text)).setText("春天");
        pickColour(dialog, R.id.text_color, 0, 3);
        pickColour(dialog, R.id.bg_color, 1, 4);
        // The path is resolved against the working directory and compared as a string, so the
        // layer must keep exactly the path the fonts screen returned.
        String font = new File("src/main/res/font/default_font.ttf").getAbsolutePath();
        tap(dialog.getView().findViewById(R.id.text_fonts));
        // The fonts button starts FontsActivity for a result; the test answers that request
        // directly instead of running the fonts screen.
        ShadowActivity.IntentForResult fonts = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(FontsActivity.class.getName(), fonts.intent.getComponent().getClassName());
        shadowOf(editor).receiveResult(fonts.intent, Activity.RESULT_OK, new Intent().putExtra("extra_fonts_path", font));
        settle();
        // btn_right confirms the dialog and creates the text layer, which is left selected.
        tap(dialog.getView().findViewById(R.id.btn_right));
        settle();

        MutableTextLayer text = (MutableTextLayer) editor.canvas.findSelectedLayer();
        assertEquals("春天", text.textInfo.text);
        // Cell 3 of the text-colour page and cell 4 of the background page both hold #FF6353, so
        // both colours read the same.
        assertEquals(Color.parseColor("#FF6353"), text.textInfo.color);
        assertEquals(Color.parseColor("#FF6353"), text.textInfo.backgroundColor);
        assertEquals(font, text.textInfo.fontPath);
        assertEquals(View.VISIBLE, editor.tabText.getVisibility());

        // A copy is kept because editing may replace the layer, and the check after the edit needs
        // the placement from before it.
        Matrix placed = new Matrix(text.userMatrix);
        tap(R.id.tab_text_bj);
        settle();
        Fragment again = editor.getSupportFragmentManager().findFragmentByTag("addTextDialog");
        // The dialog reopens filled with the selected layer's text.
        EditText edit = again.getView().findViewById(R.id.edit_text);
        assertEquals("春天", edit.getText().toString());
        edit.setText("夏天");
        settle();
        tap(again.getView().findViewById(R.id.btn_right));
        settle();
        MutableTextLayer edited = (MutableTextLayer) editor.canvas.findSelectedLayer();
        assertEquals("夏天", edited.textInfo.text);
        // Still two layers: editing changes the text layer rather than adding another one.
        assertEquals(2, editor.canvas.layers.size());
        float[] corner = {0, 0};
        // The mapped origin must stay where it was, so re-editing keeps the layer's position even
        // when the text changes.
        edited.userMatrix.mapPoints(corner);
        float[] before = {0, 0};
        placed.mapPoints(before);
        assertEquals(before[0], corner[0], 1e-4);
        assertEquals(before[1], corner[1], 1e-4);
    }

    @Test
    public void eachKindOfPaintChosenOnThePaintScreenDrawsWithItsOwnStrokes() {
        openBlankPage();
        // Each row holds the paint screen's tab, the tag of the fragment it shows, the stroke
        // class a drag must produce, and the button that ends drawing. Hand and tape share
        // hand_finish; straight and line share line_finish.
        Object[][] kinds = {
                {R.id.hand_tab, "f0", IconHandwritingPath.class, R.id.hand_finish},
                {R.id.tapes_tab, "f1", TapeHandwritingPath.class, R.id.hand_finish},
                {R.id.straight_tab, "f3", StraightLinePath.class, R.id.line_finish},
                {R.id.line_tab, "f2", BrushStroke.class, R.id.line_finish}};
        for (Object[] kind : kinds) {
            tap(R.id.paint);
            // Taking the recorded intent right after the tap ties it to this paint button; the
            // same intent goes back with the result.
            Intent picking = shadowOf(editor).getNextStartedActivityForResult().intent;
            PaintActivity paint = start(PaintActivity.class, picking);
            tap(paint.findViewById((int) kind[0]));
            settle();
            Fragment tab = paint.getSupportFragmentManager().findFragmentByTag((String) kind[1]);
            // Picking the first item of the tab's list ends the paint screen; its result code and
            // intent are forwarded to the editor by hand.
            tap(((RecyclerView) tab.getView().findViewById(R.id.recycler_view)).getChildAt(0));
            assertTrue(paint.isFinishing());
            shadowOf(editor).receiveResult(picking, shadowOf(paint).getResultCode(), shadowOf(paint).getResultIntent());
            settle();
            // While a drawing is in progress, the save button is hidden.
            assertEquals(View.GONE, editor.saveButton.getVisibility());

            drag(40, 40, 200, 120);
            // currentLayer is the drawing in progress; after one drag it must hold exactly one
            // stroke of the row's class.
            HandwritingLayer drawing = editor.currentLayer;
            assertEquals(1, drawing.strokes.size());
            assertEquals(kind[2], drawing.strokes.get(0).getClass());
            tap((int) kind[3]);
            // Finishing clears currentLayer, leaves the drawing as the top layer and brings the
            // tab bar back.
            assertNull(editor.currentLayer);
            assertSame(drawing, editor.canvas.layers.get(editor.canvas.layers.size() - 1));
            assertEquals(View.VISIBLE, editor.tabBar.getVisibility());
        }
        // After the four rows the layers are the background and then the four drawings in order,
        // so index 4 is the line_tab drawing; its first item draws in #E84A5F.
        HandwritingLayer line = (HandwritingLayer) editor.canvas.layers.get(4);
        assertEquals(Color.parseColor("#E84A5F"), ((BrushStroke) line.strokes.get(0)).color);
    }

    @Test
    public void aStrokeIsUndoneAndRedoneAndAnEmptyDrawingIsDropped() {
        openBlankPage();
        // The paint screen is skipped: the editor is handed a line type and a JSON colour
        // directly.
        returnFrom(R.id.paint, new Intent().putExtra("EXTRA_PAINT_TYPE", "EXTRA_PAINT_TYPE_LINE").putExtra("EXTRA_PAINT_DATA", "{\"color\":\"#E84A5F\"}"));
        HandwritingLayer drawing = editor.currentLayer;
        drag(40, 40, 200, 120);
        // Undo and redo move the stroke out of and back into strokes without changing
        // currentLayer.
        tap(R.id.line_undo);
        assertEquals(0, drawing.strokes.size());
        tap(R.id.line_redo);
        assertEquals(1, drawing.strokes.size());
        tap(R.id.line_undo);
        // The stroke was undone, so finishing drops the empty drawing: only the background is left
        // and the save button shows again.
        tap(R.id.line_finish);
        assertEquals(1, editor.canvas.layers.size());
        assertEquals(View.VISIBLE, editor.saveButton.getVisibility());
    }

    @Test
    public void theLayerToolsCopyMirrorStackAndTurnTheSelectedLayer() throws Exception {
        openBlankPage();
        // Layers now run background, first, second, with second selected.
        StickerLayer first = addSticker();
        StickerLayer second = addSticker();

        tap(R.id.tab_sticker_fz);
        // The copy is added on top and selected (background, first, second, copy), offset sideways
        // from second but the same size.
        StickerLayer copy = (StickerLayer) editor.canvas.findSelectedLayer();
        assertEquals(4, editor.canvas.layers.size());
        assertNotEquals(onPage(second).left, onPage(copy).left, 1e-4);
        assertEquals(onPage(second).width(), onPage(copy).width(), 1e-4);
        tap(R.id.tab_sticker_jx);
        // Mirroring flips only the selected copy's content, not the sticker it came from.
        assertTrue(((ImageContent) copy.content).flipped);
        assertFalse(((ImageContent) second.content).flipped);

        tap(R.id.tab_sticker_layer);
        assertEquals(View.VISIBLE, editor.layerLayout.getVisibility());
        // bottom stops above the background (background, copy, first, second), and down at index 1
        // leaves it there.
        tap(R.id.layer_bottom);
        assertSame(copy, editor.canvas.layers.get(1));
        tap(R.id.layer_down);
        assertSame(copy, editor.canvas.layers.get(1));
        // up swaps it with first: background, first, copy, second.
        tap(R.id.layer_up);
        assertSame(copy, editor.canvas.layers.get(2));
        assertSame(first, editor.canvas.layers.get(1));
        tap(R.id.layer_top);
        // top moves it to index 3, and up at the top leaves it there; the background never leaves
        // index 0.
        tap(R.id.layer_up);
        assertSame(copy, editor.canvas.layers.get(3));
        assertTrue(editor.canvas.layers.get(0) instanceof ImageBackground);

        tap(R.id.tab_sticker_angle);
        // Opening the angle tools closes the layer panel.
        assertEquals(View.GONE, editor.layerLayout.getVisibility());
        tap(R.id.angle_90);
        assertEquals(90, DataStore.getRotationDegrees(copy.matrix, true), 1e-3);
        // Both readings use getRotationDegrees with the true flag; 90 followed by 315 pins how
        // angle_90 and angle_45 combine on the same matrix.
        tap(R.id.angle_45);
        assertEquals(315, DataStore.getRotationDegrees(copy.matrix, true), 1e-3);
    }

    @Test
    public void touchesSelectMoveAndDeleteAStickerOrScrollThePage() throws Exception {
        openBlankPage();
        StickerLayer sticker = addSticker();
        // A touch at (5, 5) misses the sticker, so nothing is selected and the main tab bar shows.
        touch(5, 5);
        assertNull(editor.canvas.findSelectedLayer());
        assertEquals(View.VISIBLE, editor.tabMain.getVisibility());

        float[] centre = onScreen(sticker, 0.5f, 0.5f);
        touch(centre[0], centre[1]);
        assertSame(sticker, editor.canvas.findSelectedLayer());
        assertEquals(View.VISIBLE, editor.tabSticker.getVisibility());
        // Dragging from the centre of the selected sticker moves it by the drag, to within half a
        // pixel.
        drag(centre[0], centre[1], centre[0] + 30, centre[1] + 20);
        float[] moved = onScreen(sticker, 0.5f, 0.5f);
        assertEquals(centre[0] + 30, moved[0], 0.5);
        assertEquals(centre[1] + 20, moved[1], 0.5);

        // A vertical drag on an empty spot at x = 5 scrolls instead: the target context's rotation
        // field ends at -100, matching the drag's 100 px upward.
        drag(5, 200, 5, 100);
        assertEquals(-100, editor.editView.getTargetContext().rotation, 0.5);
        // The corner is computed after the scroll, since onScreen reads the render matrix afresh;
        // touching the selected sticker's content corner (0, 0) removes it.
        float[] corner = onScreen(sticker, 0, 0);
        touch(corner[0], corner[1]);
        assertFalse(editor.canvas.layers.contains(sticker));
        assertEquals(View.VISIBLE, editor.tabMain.getVisibility());
    }

    @Test
    public void pagesAreAddedUpToTheLargestBitmapAndOneAlwaysStays() {
        openBlankPage();
        tap(R.id.page_manage);
        assertEquals(View.VISIBLE, editor.pageLayout.getVisibility());
        // With one page, removing is refused with a toast and the count stays 1.
        tap(R.id.reduce_page);
        assertEquals("最少保留一页", ShadowToast.getTextOfLatestToast());
        assertEquals(1, editor.canvas.pageCount);

        // the host draws bitmaps up to 32766 px high: 28 pages of 1044 px fit under the first one's 2664
        for (int i = 1; i < 29; i++) {
            tap(R.id.add_page);
            settle();
        }
        assertEquals(29, editor.canvas.pageCount);
        // The background height follows the page count: 40 + 145 + 29 × 145 + 40 = 4430 px.
        assertEquals(40 + 145 + 29 * 145 + 40, editor.canvas.bgGenerator.background.getHeight());
        // The 30th add is refused with a toast, even before any settle, and the count stays 29.
        tap(R.id.add_page);
        assertEquals("不能再加纸了", ShadowToast.getTextOfLatestToast());
        assertEquals(29, editor.canvas.pageCount);
        tap(R.id.reduce_page);
        settle();
        assertEquals(28, editor.canvas.pageCount);
        assertEquals(40 + 145 + 28 * 145 + 40, editor.canvas.bgGenerator.background.getHeight());

        // Leaving asks to save; the confirm dialog's right button opens the save dialog, whose
        // right button saves and opens the preview.
        editor.onBackPressed();
        tap(((ConfirmDialog) ShadowDialog.getLatestDialog()).rightButton);
        settle();
        tap(editor.saveDialog.findViewById(R.id.btn_right));
        settle();
        PreviewActivity shown = start(PreviewActivity.class, nextStarted());
        assertEquals(28, shown.imageHelper.pageCount);
        Bitmap preview = BitmapFactory.decodeFile(shown.accounts.getPreview().getPath());
        // One page is 1.85 widths high and each further page adds 0.725 (2664 / 1440 and 1044 /
        // 1440), so 28 pages give 21.425 widths, to within 1 px.
        assertEquals(preview.getWidth() * (1.85f + 27 * 0.725f), preview.getHeight(), 1);
    }

    @Test
    public void leavingAsksToSaveAndThePreviewShowsTheSavedPage() throws Exception {
        openBlankPage();
        addSticker();
        editor.onBackPressed();
        ConfirmDialog confirm = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals("要保存此手帐吗？", confirm.messageView.getText().toString());
        tap(confirm.rightButton);
        settle();
        tap(editor.saveDialog.findViewById(R.id.btn_right));
        settle();

        // The first row of the list is the page just saved, since this test saves nothing else.
        AccountsTable row = AccountsTable.queryAccountsList().get(0);
        Bitmap preview = BitmapFactory.decodeFile(row.getPreview().getPath());
        // A single page, so the height is 1.85 times the width, rounded.
        assertEquals(Math.round(preview.getWidth() * 1.85f), preview.getHeight(), 1);
        PreviewActivity shown = start(PreviewActivity.class, nextStarted());
        assertEquals(row.getUUID(), shown.accounts.getUUID());
        // The preview rebuilds the same layers as the editor, compared through their JSON.
        assertEquals(PageDocumentTest.layersJson(editor.canvas), PageDocumentTest.layersJson(shown.imageHelper));
    }
}
