/*
 * Keeps an editable page as an ordered list of layers, bottom first, in page coordinates where the
 * width is 1 and the height is sourceHeight, which grows or shrinks by 0.725 per page. drawLayers
 * maps those coordinates to the view through computeRenderMatrix, clips to the page, draws each
 * layer, then draws the selected layer's selection on top; renderBitmap reuses it for off-screen
 * images. load and save move the page count, height, background generator settings and layers
 * through one JSON file under accounts_data, and load needs the generator read before any
 * ImageBackground layer. The add methods build and place new layers, and insertBackgroundLayer
 * puts a background at index 0.
 */
package app.sticker.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.util.Log;
import android.view.WindowManager;

import androidx.core.content.res.ResourcesCompat;

import app.common.tools.basic.AssetUtils;
import app.sticker.render.background.BackgroundLayer;
import app.sticker.render.background.ColorBackground;
import app.sticker.render.background.ImageBackground;
import app.annotation.brush.BrushStroke;
import app.annotation.brush.BrushStyle;
import app.annotation.brush.HandwritingLayer;
import app.annotation.brush.IconHandwritingPath;
import app.annotation.brush.StraightLinePath;
import app.annotation.brush.StrokePath;
import app.annotation.brush.TapeHandwritingPath;
import app.sticker.render.content.ImageContent;
import text.content.TextContent;
import text.content.TextInfo;
import app.imageuri.ImageItemFactory;
import app.imageuri.ImageUriLogger;
import app.sticker.render.source.ImageSource;
import app.sticker.render.source.RenderTarget;
import app.sticker.StickerLayer;
import app.layer.text.MutableTextLayer;
import app.layer.text.TextLayoutInfo;

import com.alipay.sdk.app.PayResultActivity;
import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.ui.activity.EditAccountsActivity;
import com.draveto.module.editview.EditView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PageDocument {
    /**
     * Copy-on-write list: each iteration works on a snapshot, so layers added or removed while
     * drawing or saving don't throw ConcurrentModificationException, at the cost of copying the
     * array on every change.
     */
    public final List<BaseLayer> layers = new CopyOnWriteArrayList<>();  //图层列表 底部->顶部
    /*
     * 页面高度（宽度固定为1）
     */
    public float sourceHeight = 1.8500001f;

    /*
     * 页数
     */
    public int pageCount = 1;
    /*
     *
     * 背景生成器
     */
    public BgGenerator bgGenerator;

    /**
     * Marks the given layer selected and every other one unselected; passing null or a layer not
     * in the list clears the selection. A non-null host is cast to EditAccountsActivity to show
     * the layer's tab.
     */
    public void selectLayer(BaseLayer layer) {
        for (BaseLayer l : layers) {
            l.setSelected(l == layer);
        }
        if (host != null) {
            ((EditAccountsActivity) host).showLayerTab(layer);
        }
    }

    /**
     * Returns the lowest selected layer, or null when none is selected.
     */
    public BaseLayer findSelectedLayer() {
        for (BaseLayer l : layers) {
            if (l.selected) return l;
        }
        return null;
    }

    /**
     * Page space has width 1 and height sourceHeight, 1.85 for one page.
     */
    public RectF getPageRect() {
        return new RectF(0, 0, 1, sourceHeight);
    }

    /**
     * Maps page space to view space with one uniform scale taken from the target width, then a
     * vertical shift by renderState.rotation; defaultHeight does not affect the scale. With
     * defaultWidth 1080 and rotation 0, the page corner (1, 1.85) lands at (1080, 1998).
     */
    public Matrix computeRenderMatrix(StickerRenderState renderState) {
        final RectF r1 = getPageRect();
        final float top = renderState.rotation;
        final RectF r2 = new RectF(0, top, renderState.defaultWidth, renderState.defaultHeight + top);
        final float scale = r2.width() / r1.width();  // 视图坐标 = 页面坐标 * scale
        final Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postTranslate(0, renderState.rotation);
        return matrix;
    }

    /**
     * Clipping is done inside save/restore so layers stay within the page; the selection is drawn
     * after restore, unclipped and above every layer.
     */
    public void drawLayers(Canvas canvas, StickerRenderState state, RenderTarget target) {
        canvas.save();
        final Matrix renderMatrix = computeRenderMatrix(state);
        final RectF pageRect = getPageRect();
        final RectF clipRect = new RectF();
        renderMatrix.mapRect(clipRect, pageRect);
        // 裁剪到页面区域
        canvas.clipRect(clipRect);

        // Index order draws bottom to top, so index 0, the background, is painted first.
        for (int i = 0; i < layers.size(); i++) {
            final BaseLayer layer = layers.get(i);
            layer.draw(canvas, this, state, target);
        }

        canvas.restore();

        // 被选中的图层最后绘制
        final BaseLayer layer = findSelectedLayer();
        if (layer != null) {
            layer.drawSelection(canvas, this, state, target);
        }
    }

    /**
     * 将当前文档渲染到新的bitmap上
     */
    public Bitmap renderBitmap(Context context, int width, int height) {
        // The render state's default width equals the bitmap width, so the page fills it
        // horizontally; a height of width × sourceHeight holds the whole page, as save passes.
        final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        final StickerRenderState renderState = new StickerRenderState(context);
        renderState.controlFlags = 8;
        renderState.defaultWidth = width;
        renderState.defaultHeight = height;
        drawLayers(canvas, renderState, new RenderTarget());
        return bitmap;
    }

    public void renderPreviewAsync(StickerRenderState st, SaveCallback cb) {
        // Layers draw once on the calling thread into a throwaway 1×1 bitmap before the background
        // work is queued.
        Bitmap tiny = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);

        drawLayers(new Canvas(tiny), st, new RenderTarget());
        final Context ctx = st.context;

        // 在线程池执行
        AsyncTask.execute(new EditActionRunnable(this, ctx, cb));
    }

    /**
     * Replaces this document's state from accounts_data/fileName; a missing file returns without
     * changing anything. Missing required keys throw JSONException, and because layers are cleared
     * only after the header is read, a failure there leaves the old layers while a failure inside
     * layerList leaves the layers parsed so far.
     */
    public void load(Context context, String fileName) throws IOException, JSONException {
        final File dir = context.getExternalFilesDir("accounts_data");
        final File file = new File(dir, fileName);
        if (!file.exists()) {
            return;
        }
        final ImageItemFactory factory = new ImageItemFactory(context);
        final BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
        final StringBuilder sb = new StringBuilder();
        String line = null;
        while ((line = reader.readLine()) != null) {
            sb.append(line).append('\n');
        }
        reader.close();
        final String json = sb.toString();
        final JSONObject accounts = new JSONObject(json);
        sourceHeight = (float) accounts.getDouble("sourceHeight");
        pageCount = accounts.getInt("pageCount");
        /*
         * 生成器
         * */
        if (accounts.has("iBgGenerator")) {
            // The generator is read before layerList so the ImageBackground branch below can use
            // it; its background is still null, so the first getBackground builds even though
            // lastPageCount is restored.
            final JSONObject generatorObject = accounts.getJSONObject("iBgGenerator");
            bgGenerator = new BgGenerator(context, this);
            bgGenerator.headFileName = generatorObject.getString("headFileName");
            bgGenerator.head2FileName = generatorObject.getString("head2FileName");
            bgGenerator.footFileName = generatorObject.getString("footFileName");
            bgGenerator.repeatFileName = generatorObject.getString("repeatFileName");
            bgGenerator.lastPageCount = generatorObject.getInt("lastPageCount");
        }
        layers.clear();
        if (accounts.has("layerList")) {
            final JSONArray layerArray = accounts.getJSONArray("layerList");
            // Layer types that match no branch are dropped.
            for (int i = 0; i < layerArray.length(); i++) {
                JSONObject layerObject = layerArray.getJSONObject(i);
                final String type = layerObject.getString("type");
                // A sticker's content is a TextContent or an ImageContent chosen by the nested
                // type; any other content type leaves content unset.
                if (type.equals("StickerLayer")) {
                    final StickerLayer layer = new StickerLayer();
                    final JSONObject imageObject = layerObject.getJSONObject("content");
                    final String imageType = imageObject.getString("type");
                    if (imageType.equals("TextContent")) {
                        final TextContent textContent = new TextContent();
                        layer.content = textContent;
                        textContent.fromJson(imageObject, factory);
                    } else if (imageType.equals("ImageContent")) {
                        final ImageContent imageContent = new ImageContent();
                        layer.content = imageContent;
                        imageContent.fromJson(imageObject, factory);
                    }
                    // userMatrix holds 9 numbers in android Matrix order, a row-major 3×3,
                    // replacing whatever transform the new layer started with.
                    final JSONArray matrixArray = layerObject.getJSONArray("userMatrix");
                    final float[] m = new float[9];
                    for (int j = 0; j < m.length; j++) {
                        m[j] = (float) matrixArray.getDouble(j);
                    }
                    layer.matrix.reset();
                    layer.matrix.setValues(m);
                    layers.add(layer);
                }else if (type.equals("ColorBackground")) {
                    final ColorBackground bg = new ColorBackground();
                    bg.color = layerObject.getInt("color");
                    layers.add(bg);
                } else if (type.equals("ImageBackground")) {
                    // No image data is stored for this layer: the bitmap is rebuilt from
                    // bgGenerator, so the same file needs the iBgGenerator object.
                    final ImageSource imageSource = new ImageSource(bgGenerator.getBackground());
                    final ImageContent imageContent = new ImageContent(imageSource);
                    final ImageBackground bg = new ImageBackground(imageContent);

                    layers.add(bg);
                } else if (type.equals("HandwritingLayer")) {
                    final HandwritingLayer hLayer = new HandwritingLayer();
                    final JSONArray pathList = layerObject.getJSONArray("paths");
                    for (int j = 0; j < pathList.length(); j++) {
                        final JSONObject pathObject = pathList.getJSONObject(j);
                        final String pathType = pathObject.getString("type");
                        StrokePath path = null;
                        if (pathType.equals("BrushHandwritingPath")) {
                            final BrushStroke brush = new BrushStroke();
                            path = brush;
                            brush.width = (float) pathObject.getDouble("brushSize");
                            brush.color = pathObject.getInt("brushColor");
                            final JSONArray pointList = pathObject.getJSONArray("points");
                            for (int k = 0; k < pointList.length(); k++) {
                                // Each point is an "x,y" string in page units; "0.25,0.5" becomes
                                // PointF(0.25, 0.5).
                                final String[] t = pointList.getString(k).split(",");
                                final PointF pt = new PointF(Float.parseFloat(t[0]), Float.parseFloat(t[1]));
                                brush.points.add(pt);
                            }
                        } else if (pathType.equals("IconHandwritingPath")) {
                            final IconHandwritingPath iconPath = new IconHandwritingPath();
                            path = iconPath;
                            iconPath.iconSize = (float) pathObject.getDouble("iconSize");
                            iconPath.iconMargin = (float) pathObject.getDouble("iconMargin");
                            // fixAxis is optional and becomes 0 when absent.
                            iconPath.fixAxis = pathObject.optInt("fixAxis");
                            iconPath.icons = new ArrayList<>();
                            final JSONArray rIcons = pathObject.getJSONArray("repeatIcons");
                            for (int k = 0; k < rIcons.length(); k++) {
                                final String uriStr = rIcons.getString(k);
                                // Icons are stored as URI strings and turned back into image
                                // sources by the factory.
                                final ImageSource image = factory.createImageItem(uriStr);
                                iconPath.icons.add(image);
                            }
                            final JSONArray pointList = pathObject.getJSONArray("points");
                            for (int k = 0; k < pointList.length(); k++) {
                                final String[] t = pointList.getString(k).split(",");
                                final PointF pt = new PointF(Float.parseFloat(t[0]), Float.parseFloat(t[1]));
                                iconPath.points.add(pt);
                            }
                        } else if (pathType.equals("TapeHandwritingPath")) {
                            final TapeHandwritingPath p = new TapeHandwritingPath();
                            path = p;
                            p.iconSize = (float) pathObject.getDouble("iconSize");
                            final String uriStr = pathObject.getString("repeatIcon");
                            final ImageSource image = factory.createImageItem(uriStr);
                            p.icon = image;
                            final ArrayList<PointF> points = new ArrayList<>();
                            final JSONArray pointList = pathObject.getJSONArray("points");
                            for (int k = 0; k < pointList.length(); k++) {
                                final String[] t = pointList.getString(k).split(",");
                                final PointF pt = new PointF(Float.parseFloat(t[0]), Float.parseFloat(t[1]));
                                points.add(pt);
                            }
                            // Only the first and last points are kept; with fewer than two points,
                            // start and end stay as the new path set them.
                            if (points.size() >= 2) {
                                p.startPoint = points.get(0);
                                p.endPoint = points.get(points.size() - 1);
                            }
                        } else if (pathType.equals("StraightLineHandwritingPath")) {
                            final StraightLinePath p = new StraightLinePath();
                            path = p;
                            p.strokeWidth = (float) pathObject.getDouble("brushSize");
                            p.color = pathObject.getInt("brushColor");
                            p.enablePathEffect = pathObject.getBoolean("enablePathEffect");
                            final ArrayList<PointF> points = new ArrayList<>();
                            final JSONArray pointList = pathObject.getJSONArray("points");
                            for (int k = 0; k < pointList.length(); k++) {
                                final String[] t = pointList.getString(k).split(",");
                                final PointF pt = new PointF(Float.parseFloat(t[0]), Float.parseFloat(t[1]));
                                points.add(pt);
                            }
                            // Same endpoint rule as the tape path.
                            if (points.size() >= 2) {
                                p.startPoint = points.get(0);
                                p.endPoint = points.get(points.size() - 1);
                            }
                        }
                        // 未知类型
                        if (path == null) {
                            continue;
                        }
                        // Strokes are pushed in file order.
                        hLayer.strokes.push(path);
                    }
                    final JSONArray matrixArray = layerObject.getJSONArray("userMatrix");
                    final float[] m = new float[9];
                    for (int j = 0; j < m.length; j++) {
                        m[j] = (float) matrixArray.getDouble(j);
                    }
                    hLayer.transform.reset();
                    hLayer.transform.setValues(m);
                    layers.add(hLayer);
                } else if (type.equals("MutableTextLayer")) {
                    final MutableTextLayer textLayer = new MutableTextLayer(context);
                    final JSONObject textInfoObj = layerObject.getJSONObject("mutableTextInfo");
                    final TextLayoutInfo textInfo = new TextLayoutInfo();
                    textLayer.textInfo = textInfo;
                    textInfo.text = textInfoObj.getString("text");
                    textInfo.color = textInfoObj.getInt("textColor");
                    textInfo.backgroundColor = textInfoObj.getInt("bgColor");
                    textInfo.textSize = (float) textInfoObj.getDouble("textSize");
                    // fontsPath is optional and becomes the empty string when missing.
                    textInfo.fontPath = textInfoObj.optString("fontsPath");
                    textInfo.height = textInfoObj.getInt("rectHeight");
                    textInfo.width = textInfoObj.getInt("rectWidth");
                    textInfo.defaultFontType = textInfoObj.getInt("defaultFontType");

                    final Context tempContext = textLayer.context;
                    if (tempContext != null) {
                        // Type 0 selects the bundled default_font and any other value the system
                        // default; with no context the typeface stays unset.
                        if (textInfo.defaultFontType == 0) {
                            //获取字体
                            textInfo.typeface = ResourcesCompat.getFont(tempContext, R.font.default_font);
                        } else {
                            textInfo.typeface = Typeface.DEFAULT;
                        }
                    }
                    // applyStyle() runs after every field and the typeface are set, so any derived
                    // layout uses the loaded values.
                    textInfo.applyStyle();

                    final JSONArray matrixArray = layerObject.getJSONArray("userMatrix");
                    final float[] m = new float[9];
                    for (int j = 0; j < m.length; j++) {
                        m[j] = (float) matrixArray.getDouble(j);
                    }
                    textLayer.userMatrix.reset();
                    textLayer.userMatrix.setValues(m);

                    layers.add(textLayer);
                }
            }
        }
    }

    /**
     * Refuses to go below one page; otherwise it drops one 0.725 tile, e.g. 3 pages at 3.3 become
     * 2 pages at 2.575. Existing layers are not moved.
     */
    public boolean removePage() {
        if (pageCount == 1) {
            return false;
        }
        pageCount--;
        sourceHeight -= 1 * 0.725f;
        return true;
    }

    /**
     * 增加背景页
     */
    public void addPage() {
        // Each page adds one repeat tile height (0.725 widths), so from the defaults sourceHeight
        // stays 0.4 + 0.725 × (pageCount + 1), the same stack BgGenerator draws. addPage itself
        // leaves the background layer as it is; addGeneratedBackground then rebuilds it at the new
        // height.
        pageCount++;
        sourceHeight += 1 * 0.725f;

    }

    public void addGeneratedBackground() {
        // Needs bgGenerator set; getBackground rebuilds here when pageCount has moved since the
        // last build, and insertBackgroundLayer swaps out an old background at index 0.
        final ImageSource imageSource = new ImageSource(bgGenerator.getBackground());
        final ImageContent imageContent = new ImageContent(imageSource);
        final ImageBackground bg = new ImageBackground(imageContent);
        insertBackgroundLayer(bg);
    }

    /**
     * Moves a new layer up, in page units, by three amounts that add up. The first is half the
     * overflow when a one-page document (width × 1.85 px) is taller than the view. The second is
     * half the extra pages' height. The third is the view's rotation offset, converted from pixels
     * by dividing by defaultWidth.
     */
    public final void positionLayer(EditView view, StickerLayer layer) {
        // 按视图高度、页数和偏移量垂直平移图层
        final float qh = view.getTargetContext().defaultWidth / 1f * 1.8500001f;
        float dy;
        if (qh > view.getHeight()) {
            // Example: defaultWidth 1080 gives 1998 px; in a 1600 px view dy = -(398 / 2) / 1080 ≈
            // -0.184.
            dy = -(qh - view.getHeight()) * 1 / 2 / view.getTargetContext().defaultWidth;
        } else {
            dy = 0;
        }
        Log.d("translateY", dy+"");
        layer.translateY(dy); // 将文档放置在预览区域
        // With 3 pages this is -(2 / 2) × 0.725 = -0.725; with one page it is 0.
        float rect_dy = -(pageCount - 1) / 2f * 0.725f;
        //再平移文档位置
        Log.d("translateY", rect_dy+"");
        layer.translateY(rect_dy);
         dy = -1f / view.getTargetContext().defaultWidth * view.getTargetContext().rotation;
        Log.d("translateY", dy+"");
        layer.translateY(dy);
    }

    // 背景必须是第一层
    public void insertBackgroundLayer(BackgroundLayer bg) {
        // Only an existing background at index 0 is replaced; otherwise the new one is inserted
        // under all layers and the rest shift up by one.
        if (layers.size() > 0 && layers.get(0) instanceof BackgroundLayer) {
            // 移除之前背景层
            layers.remove(0);
        }
        layers.add(0, bg);
    }

    public HandwritingLayer addHandwritingLayer(BrushStyle st) {
        // The new layer goes on top and becomes the only selected one.
        final HandwritingLayer layer = new HandwritingLayer(st);
        layers.add(layer);
        selectLayer(layer);

        return layer;
    }

    public StickerLayer addStickerLayer(ImageSource source, EditView ev, float innerScale) {
        final ImageContent imageContent = new ImageContent(source);
        final StickerLayer stickerLayer = new StickerLayer(imageContent);
        // Bounds cover the whole page, then the layer is scaled about the page centre (0.5,
        // sourceHeight / 2); on a one-page document innerScale 0.5 halves it about (0.5, 0.925)
        // before positionLayer shifts it.
        stickerLayer.setBounds(0, 0, 1, sourceHeight);
        stickerLayer.matrix.postScale(innerScale, innerScale, 1 / 2f, sourceHeight / 2);
        positionLayer(ev, stickerLayer);
        // Added on top but not selected.
        layers.add(stickerLayer);

        return stickerLayer;
    }

    public MutableTextLayer addMutableTextLayer(TextLayoutInfo info, EditView ev) {
        // Unlike addStickerLayer, this neither adds the text layer to layers nor selects it; it
        // only sizes, scales and shifts it, then returns it.
        final MutableTextLayer textLayer = new MutableTextLayer(ev.getContext());
        textLayer.textInfo = info;
        /*
         * 固定宽为1
         * */
        textLayer.fitToRect(0, 0, 1, sourceHeight);

        // 缩小为0.7倍
        textLayer.userMatrix.postScale(0.7f, 0.7f, 1 / 2f, sourceHeight / 2);

        // 平移文本图层
        float dy;
        // The same three vertical shifts as positionLayer, computed from the EditView's target
        // context.
        final float dh = ev.getTargetContext().defaultWidth / 1f * 1.8500001f;
        if (dh > ev.getHeight()) {
            dy = -(dh - ev.getHeight()) * (1 / 2f) / ev.getTargetContext().defaultWidth;
        } else {
            dy = 0;
        }
        Log.d("translateY", dy+"");
        textLayer.translateY(dy); // 将文档放置在预览区域
        float rect_dy = -(pageCount - 1) / 2f * 0.725f;  //按页数往上移动
        Log.d("translateY", rect_dy+"");
        //再平移文档位置
        textLayer.translateY(rect_dy);
        dy = (-1f / ev.getTargetContext().defaultWidth * ev.getTargetContext().rotation);
        Log.d("translateY", dy+"");
        textLayer.translateY(dy);
        return textLayer;
    }

    /*
      只有文本内容的贴纸才能这样修改 */
    public void updateTextContent(StickerLayer layer, TextInfo newTextInfo) {
        // A sticker with any other content makes this cast throw ClassCastException.
        final TextContent oldTextContent = (TextContent) layer.content;

        // 创建新的layer
        final TextContent newTextContent = new TextContent(newTextInfo);
        final StickerLayer newLayer = new StickerLayer(newTextContent);
        // Bounds come from the old content's rect size while the text comes from newTextInfo; the
        // old layer's transform is appended so the replacement keeps its position and scale.
        newLayer.setBounds(0, 0, oldTextContent.content.rectWidth, oldTextContent.content.rectHeight);
        newLayer.matrix.postConcat(layer.matrix);

        // 更换图层
        layers.remove(layer);
        // The replacement is appended, so it moves to the top of the stack instead of keeping the
        // old layer's index.
        layers.add(newLayer);
        // 选择图层
        selectLayer(newLayer);
    }

    /**
     * Overwrites accounts_data/fileName with the JSON that load reads, then renders a preview at
     * the screen's real width and passes it with accounts_preview/fileName to
     * PayResultActivity.b_2.V. The JSON write finishes before the preview step, so a failure there
     * still leaves the data file written.
     */
    public void save(Context context, String fileName) throws IOException, JSONException {
        //存放文件目录
        final File dir = context.getExternalFilesDir("accounts_data");
        final ImageUriLogger logger = new ImageUriLogger(context);
        final JSONObject accounts = new JSONObject();
        accounts.put("sourceHeight", sourceHeight);
        accounts.put("pageCount", pageCount);
        /*
         * 生成器
         * */
        if (bgGenerator != null) {
            final JSONObject generatorObject = new JSONObject();
            final BgGenerator generator = bgGenerator;
            // The type tag is written, but load does not read it.
            generatorObject.put("type", "IBgGenerator");
            generatorObject.put("headFileName", generator.headFileName);
            generatorObject.put("head2FileName", generator.head2FileName);
            generatorObject.put("footFileName", generator.footFileName);
            generatorObject.put("repeatFileName", generator.repeatFileName);
            generatorObject.put("lastPageCount", generator.lastPageCount);
            accounts.put("iBgGenerator", generatorObject);
        }
        // layerList is left out for an empty document; load treats a missing list as no layers.
        if (layers.size() > 0) {
            final JSONArray layerList = new JSONArray();
            for (BaseLayer layer : layers) {
                final JSONObject layerObject = new JSONObject();
                // Each layer serializes itself into its own object.
                layer.toJson(layerObject, logger);
                layerList.put(layerObject);
            }
            accounts.put("layerList", layerList);
        }
        final File file = new File(dir, fileName);
        final FileOutputStream os = new FileOutputStream(file);
        final String json = accounts.toString();
        try {
            os.write(json.getBytes(StandardCharsets.UTF_8));
        } finally {
            os.close();
        }

        // 将预览图片存在外部私有目录，卸载删除
        final File previewDir = context.getExternalFilesDir("accounts_preview");
        final File previewFile = new File(previewDir, fileName);
        //屏幕宽度 px
        final Context context2 = AssetUtils.getApp();
        WindowManager wm = (WindowManager) context2.getSystemService(Context.WINDOW_SERVICE);
        int width;
        if (wm == null) {
            width = -1;
        } else {
            android.graphics.Point point = new android.graphics.Point();
            wm.getDefaultDisplay().getRealSize(point);
            width = point.x;
        }
        // The preview height keeps the page aspect: 1080 px wide × 1.85 gives 1998 px.
        final Bitmap previewBitmap = renderBitmap(context, width, (int) (width * sourceHeight / 1));

        PayResultActivity.b_2.V(previewBitmap, previewFile, Bitmap.CompressFormat.JPEG, 100, false);
    }

    /**
     * Stores the generator first, since getBackground is called on it right away; the built
     * background then replaces any background at index 0.
     */
    public void applyBackgroundGenerator(BgGenerator generator) {
        bgGenerator = generator;
        final ImageSource imageSource = new ImageSource(bgGenerator.getBackground());
        final ImageContent imageContent = new ImageContent(imageSource);
        final ImageBackground bg = new ImageBackground(imageContent);
        insertBackgroundLayer(bg);
    }

    /**
     * Read only by selectLayer, which casts it to EditAccountsActivity.
     */
    public DocumentHost host;
    public LayerListener listener;

    /**
     * Passed by renderPreviewAsync to EditActionRunnable along with the document and context.
     */
    public interface SaveCallback {
        void onResult(boolean success);
    }

    public interface LayerListener //sticker贴纸
    {
        void onStickerTapped(StickerLayer layer);

        void onMutableTextTapped(MutableTextLayer layer); //可编辑的文本
    }

    /**
     * Empty marker type; selectLayer expects the instance to be an EditAccountsActivity.
     */
    public interface DocumentHost {

    }
}
