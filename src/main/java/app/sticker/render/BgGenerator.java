/*
 * Builds one tall background bitmap for a PageDocument by stacking a head image, a second head
 * image, one repeat tile per page and a foot image. Each piece comes from a file in the external
 * bg folder, copied there from the app assets if it is missing. Each piece is loaded once,
 * stretched vertically to a fixed ratio of its width and cached in the fields. getBackground
 * caches the stacked result and rebuilds it when the document's pageCount differs from
 * lastPageCount. The four file names must be set before the first build.
 */
package app.sticker.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.Log;

import com.alipay.sdk.app.PayResultActivity;

import app.common.tools.basic.AssetUtils;

import java.io.File;

public class BgGenerator {
    /*
     * 文件名
     * */
    public String headFileName; //头

    public String head2FileName; //头2

    public String footFileName; //尾

    public String repeatFileName; //重复部分=身
    /*
     *
     * 记录上一次生成背景的页数
     *
     * */
    public int lastPageCount;
    public Bitmap headBitmap; //头
    public Bitmap footBitmap; //尾
    public Bitmap repeatBitmap; //重复部分
    public Bitmap head2Bitmap; //头2
    public PageDocument document;
    public final File bgDir;
    public Bitmap background;

    public BgGenerator(Context context, PageDocument document, String headFileName, String head2FileName,
                       String footFileName, String repeatFileName) {
        this(context, document);
        this.headFileName = headFileName;
        this.head2FileName = head2FileName;
        this.footFileName = footFileName;
        this.repeatFileName = repeatFileName;
        // Recording the current count here doesn't skip the first build, since background is still
        // null.
        this.lastPageCount = document.pageCount;
    }

    public BgGenerator(Context context, PageDocument document) {
        this.document = document;
        // Pieces live under the app's external files dir in assets/bg.
        final File extDir = context.getExternalFilesDir("assets");
        bgDir = new File(extDir, "bg");
        bgDir.mkdirs(); // 如果已经存在返回false，这里不用检查返回结果
    }

    // 页数变化时重新生成背景
    public Bitmap getBackground() {
        // lastPageCount is updated before building, so if the build throws while an older
        // background exists, that older bitmap keeps being returned until pageCount changes again.
        if (background == null || document.pageCount != lastPageCount) {
            lastPageCount = document.pageCount;
            long s = System.currentTimeMillis();
            try {
                background = buildBackground();
                Log.d("生成背景图片耗时", (System.currentTimeMillis() - s) / 1000f + "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return background;
    }

    /**
     * Returns bgDir/fName, copying the asset bg/fName there only when the file is missing, so an
     * existing copy is reused as is.
     */
    public final File ensureFile(String fName) {
        final File file = new File(bgDir, fName);
        if (!file.exists()) {
            Log.d("文件不存在", file.getAbsolutePath());
            AssetUtils.copyAsset(String.format("%s/%s", "bg", fName),
                    file.getAbsolutePath());
        } else {
            Log.d("文件已存在", file.getAbsolutePath());
        }
        return file;
    }

    public final Bitmap buildBackground() {
        try {
            // Only null pieces are loaded, so later rebuilds for a new page count reuse the
            // cached, already scaled bitmaps.
            if (headBitmap == null) {
                headBitmap = PayResultActivity.b_2.Q(ensureFile(headFileName));
                // Head is stretched so height equals 0.2 × width; e.g. a 1000×150 image becomes
                // 1000×200, and the exact test skips the copy when the ratio already holds.
                if (headBitmap.getHeight() * 1f != headBitmap.getWidth() * 0.2f) {
                    headBitmap = scaleBitmap(headBitmap, (headBitmap.getWidth() * 0.2f) / 1f);
                }
            }
            if (footBitmap == null) {
                footBitmap = PayResultActivity.b_2.Q(ensureFile(footFileName));
                if (footBitmap.getHeight() * 1f != footBitmap.getWidth() * 0.2f) {
                    footBitmap = scaleBitmap(footBitmap, (footBitmap.getWidth() * 0.2f) / 1f);
                }
            }
            if (repeatBitmap == null) {
                repeatBitmap = PayResultActivity.b_2.Q(ensureFile(repeatFileName));
                // The repeat tile is stretched to 0.725 × width, the same step addPage adds to the
                // page height.
                if (repeatBitmap.getHeight() * 1f != repeatBitmap.getWidth() * 0.725f) {
                    repeatBitmap = scaleBitmap(repeatBitmap, (repeatBitmap.getWidth() * 0.725f) / 1f);
                }
            }
            if (head2Bitmap == null) {
                // When head2 names the repeat image, the same bitmap is shared instead of being
                // loaded twice.
                if (head2FileName.equals(repeatFileName)) {
                    head2Bitmap = repeatBitmap;
                } else {
                    head2Bitmap = PayResultActivity.b_2.Q(ensureFile(head2FileName));
                    if (head2Bitmap.getHeight() * 1f != head2Bitmap.getWidth() * 0.725f) {
                        head2Bitmap = scaleBitmap(head2Bitmap, (head2Bitmap.getWidth() * 0.725f) / 1f);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Width comes from the head image; other pieces are drawn at x 0 without horizontal
        // scaling.
        final int newWidth = headBitmap.getWidth();

        final int headHeight = headBitmap.getHeight();
        final int footHeight = footBitmap.getHeight();
        final int fixedH = headHeight + footHeight;
        final int repeatH = repeatBitmap.getHeight();
        // Height is one repeat height for head2, one per page, plus head and foot; for width 1000
        // and 2 pages that is 2×725 + 725 + 200 + 200 = 2575 px, or 2.575 widths, matching
        // sourceHeight after one addPage.
        final Bitmap output = Bitmap.createBitmap(newWidth, document.pageCount * repeatH + 1 * repeatH + fixedH,
                Bitmap.Config.ARGB_8888);

        final Canvas canvas = new Canvas(output);

        int top = 0;
        canvas.drawBitmap(headBitmap, 0, top, null);

        top += headHeight;
        canvas.drawBitmap(head2Bitmap, 0, top, null);

        top += head2Bitmap.getHeight();

        for (int i = 0; i < document.pageCount; i++) {
            canvas.drawBitmap(repeatBitmap, 0, top, null);
            top += repeatBitmap.getHeight();
        }
        canvas.drawBitmap(footBitmap, 0, top, null);
        return output;
    }

    /**
     * Scales only vertically: yScale = toHeight / h with x kept at 1, so a 1000×150 bitmap and
     * toHeight 200 give yScale ≈ 1.333 and a filtered 1000×200 result.
     */
    public final Bitmap scaleBitmap(Bitmap bitmap, float toHeight) {
        final int w = bitmap.getWidth();
        final int h = bitmap.getHeight();
        // xScale 1
        final float xScale = 1f;
        // yScale
        final float yScale = toHeight / h;
        // 图片变换
        final Matrix matrix = new Matrix();
        // 缩放
        matrix.postScale(xScale, yScale);
        return Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
    }

}
