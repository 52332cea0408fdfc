/*
 * Turns a list of journal entries into page bitmaps for a PageWidget and keeps it supplied with a
 * current and a next page. initPage needs a measured widget; it builds a generated cover and makes
 * sure entry 0 is a cover entry. After that, gotoPage moves the previous next page into curPage
 * and renders the requested position through getPageFromData. Covers are drawn from the book
 * image, a button, a label image and two text lines. Every other entry uses its preview image,
 * cropped to 704:1004, scaled to the page size and given rounded corners.
 */
package app.pageturn;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.ui.callback.SeekBarListener;
import b.c.a.b.c_2;
import b.c.a.b.i;
import b.c.a.b.j;

import com.alipay.sdk.app.PayResultActivity;
import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.model.AccountPage;
import com.dalreno.shouzhang.data.model.AccountsInfo;
import com.dalreno.shouzhang.data.model.db.AccountsGroupTable;
import com.dalreno.shouzhang.data.model.db.AccountsTable;
import com.dalreno.shouzhang.pageturn.PageWidget;

import java.util.ArrayList;
import java.util.List;

public class PageFactory {
    public static PageFactory instance;
    public PageWidget pageWidget;
    /**
     * An entry's index is its page position. initPage may insert a cover entry at index 0, which
     * shifts every other entry up by one.
     */
    public List<AccountsInfo> accountsInfos = new ArrayList();
    public List<AccountsInfo> pendingInfos = new ArrayList();
    public int pageWidth;
    public int pageHeight;
    public String tag = "PageFactory";
    public Paint textPaint;
    public AccountPage curPage;
    public AccountPage nextPage;
    public ProgressListener progressListener;
    public String accountsGroupId;
    public String bookName;
    public Uri bookUri;
    public android.view.View.OnLayoutChangeListener layoutListener;
    public int cornerRadius;
    public boolean pendingRefresh;
    public boolean pendingInvalidate;

    public PageFactory() {
        // cornerRadius is 0 in a new object, so this assignment always runs. The radius comes from
        // i.f(20.0F).
        if (this.cornerRadius == 0) {
            this.cornerRadius = i.f(20.0F);
        }
    }

    public interface ProgressListener {
    }

    public void gotoPage(int position) {
        int dataSize = this.accountsInfos == null ? 0 : this.accountsInfos.size();
        j.g(3, this.tag, "gotoPage position:" + position + ",dataSize:" + dataSize);
        // With 5 entries, position 5 returns here and position 4 is rendered. A null list counts
        // as empty.
        if (position > dataSize - 1) {
            return;
        }
        // The page built as next by the previous call becomes current before the new next page is
        // built, so the widget turns away from it.
        this.curPage = this.nextPage;
        getPageFromData(position, true);
    }

    public void initPage() {
        if(this.pageWidget == null){
            return;
        }
        this.pageWidth = this.pageWidget.getWidth();
        this.pageHeight = this.pageWidget.getHeight();
        j.g(3, this.tag, "initPage:"+pageWidth+",mPageHeight:"+pageHeight);
        if (this.pageWidth == 0 || this.pageHeight == 0) {
            return;
        }
        if (this.accountsInfos == null) {
            return;
        }
        // Position 0 is the cover. Its bitmap is null whenever createCoverBitmap returns null.
        this.nextPage = new AccountPage(0, createCoverBitmap(), true);
        // The cover entry is inserted only when entry 0 is not already a cover, so calling
        // initPage again adds no duplicate.
        if (this.accountsInfos.isEmpty() || !((AccountsInfo) this.accountsInfos.get(0)).getAccountsTable().isCover) {
            this.accountsInfos.add(0, new AccountsInfo(AccountsTable.createCoverObject()));
        }
        this.curPage = this.nextPage;
        this.pageWidget.setCurPage(this.curPage.getBitmap());
        this.pageWidget.setNextPage(null);
    }

    /**
     * Returns null if there is no widget, no group id or no loadable book image. Otherwise it
     * returns a new pageWidth by pageHeight bitmap with the cover drawn on it.
     */
    public final Bitmap createCoverBitmap() {
        if (this.pageWidget == null) {
            return null;
        }
        if (TextUtils.isEmpty(this.accountsGroupId)) {
            return null;
        }
        Context context = this.pageWidget.getContext();
        String title = this.bookName;
        if (TextUtils.isEmpty(title)) {
            title = "我的手帐本";
        }
        String sizeStr = String.format("共%s篇", new Object[]{Long.valueOf(AccountsGroupTable.queryAccountsCount(this.accountsGroupId))});
        Bitmap sourceBitmap = PayResultActivity.b_2.Q(i.y(this.bookUri));
        if (sourceBitmap == null) {
            return null;
        }
        Bitmap buttonOrignalBmp = PayResultActivity.b_2.P(R.drawable.book_anniu);
        Bitmap rectOrignalBmp = PayResultActivity.b_2.P(R.drawable.book_yf);
        // The label is scaled to the page width while keeping its ratio. For example, a 355×100
        // image on a 704-wide page becomes 704×198.
        Bitmap rectBmp = PayResultActivity.b_2.X(rectOrignalBmp, this.pageWidth, (rectOrignalBmp.getHeight() * this.pageWidth) / rectOrignalBmp.getWidth());
        int bW = sourceBitmap.getWidth();
        int bH = sourceBitmap.getHeight();
        int cW = bW;
        int cH = bH;
        // crop size derived from the 704:1004 page ratio
        if ((long) bW * 1004L > (long) bH * 704L) {
            // A source wider than 704:1004 keeps its full height: 1000×1000 gives cW 701 and cH
            // 1000, so offsetX is 149 and offsetY is 0. The long casts keep the products from
            // overflowing int.
            cW = (int) (((float) bH) * 704.0f / 1004.0f);
        } else {
            // A taller source keeps its full width: 704×2000 gives cH 1004.
            cH = (int) (((float) bW) * 1004.0f / 704.0f);
        }
        // Offsets center the crop inside the source.
        int offsetX = (int) (((float) (bW - cW)) / 2.0f);
        int offsetY = (int) (((float) (bH - cH)) / 2.0f);
        Bitmap newOrignalBmp = null;
        // The crop is made only when PayResultActivity.b_2.U returns false for the source.
        if (!PayResultActivity.b_2.U(sourceBitmap)) {
            newOrignalBmp = Bitmap.createBitmap(sourceBitmap, offsetX, offsetY, cW, cH);
        }
        Bitmap b1 = roundCorners(PayResultActivity.b_2.X(newOrignalBmp, this.pageWidth, this.pageHeight), (float) this.cornerRadius);
        Bitmap oBmp = Bitmap.createBitmap(this.pageWidth, this.pageHeight, sourceBitmap.getConfig());
        Canvas canvas = new Canvas(oBmp);
        canvas.drawBitmap(b1, 0.0f, 0.0f, null);
        // Buttons wider than 197 px are scaled to 197×164. The button is then drawn flush right
        // and centered vertically, so on a 1000-tall page a 164-tall button spans 418 to 582.
        if (buttonOrignalBmp.getWidth() > 197) {
            buttonOrignalBmp = PayResultActivity.b_2.X(buttonOrignalBmp, 197, 164);
        }
        canvas.drawBitmap(buttonOrignalBmp, ((float) this.pageWidth) - ((float) buttonOrignalBmp.getWidth()), (((float) this.pageHeight) / 2.0f) - (((float) buttonOrignalBmp.getHeight()) / 2.0f), null);
        float bottom = (((float) this.pageHeight) / 2.0f) + (((float) buttonOrignalBmp.getHeight()) / 2.0f);
        // the label image sits centered in the space below the button
        float top = (((((float) this.pageHeight) / 2.0f) - (((float) buttonOrignalBmp.getHeight()) / 2.0f)) / 2.0f) + bottom - (((float) rectBmp.getHeight()) / 2.0f);
        canvas.drawBitmap(rectBmp, 0.0f, top, null);
        int rH = rectBmp.getHeight();
        int rW = rectBmp.getWidth();
        if (this.textPaint == null) {
            this.textPaint = new Paint();
            this.textPaint.setTextAlign(Paint.Align.LEFT);
            this.textPaint.setAntiAlias(true);
            this.textPaint.setTypeface(ResourcesCompat.getFont(context, R.font.default_font));
        }
        float bookTextSize = (float) c_2.b(23.0f);
        this.textPaint.setTextSize(bookTextSize);
        // Both text lines start at 39/355 of the label width, about 77 px on a 704-wide label.
        float infoX = (((float) rW) * 39.0f) / 355.0f;
        Paint.FontMetrics fontMetrics = this.textPaint.getFontMetrics();
        float bookH = fontMetrics.bottom - fontMetrics.top;
        this.textPaint.setTextSize((float) c_2.b(18.0f));
        Paint.FontMetrics infoMetrics = this.textPaint.getFontMetrics();
        float infoH = infoMetrics.bottom - infoMetrics.top;
        float infoGap = (float) c_2.b(14.0f);
        // both text lines are centered vertically on the label image
        float bookBaseline = ((float) rH) / 2.0f + top - (bookH + infoH + infoGap) / 2.0f + bookH;
        // Subtracting metrics.bottom turns the bottom of the title's line box into the baseline
        // that drawText expects.
        float bookY = bookBaseline - fontMetrics.bottom;
        if (!TextUtils.isEmpty(sizeStr)) {
            // The info line box starts infoGap below the title box, and its baseline is found the
            // same way.
            float infoY = bookBaseline + infoGap + infoH - infoMetrics.bottom;
            this.textPaint.setColor(ContextCompat.getColor(context, R.color.color_919191));
            canvas.drawText(sizeStr, infoX, infoY, this.textPaint);
        }
        this.textPaint.setTextSize(bookTextSize);
        this.textPaint.setColor(ContextCompat.getColor(context, R.color.color_4C4C4C));
        canvas.drawText(title, infoX, bookY, this.textPaint);
        return oBmp;
    }

    /**
     * Renders the entry at position into nextPage and sends the current and next bitmaps to the
     * widget. It redraws the widget only when postInvalidate is true, and throws if there is no
     * widget or no list.
     */
    public final void getPageFromData(int position, boolean postInvalidate) {
        if (this.accountsInfos == null || this.pageWidget == null) {
            throw new IllegalStateException("Please call setPageWidget() first ");
        }
        AccountPage pagetpuPage;
        // An out-of-range position or an unmeasured widget gives a null nextPage. In that case the
        // widget's next page is left unchanged.
        if (this.accountsInfos.size() <= position || this.pageWidth == 0 || this.pageHeight == 0) {
            pagetpuPage = null;
        }
        else {
            AccountsTable data = ((AccountsInfo) this.accountsInfos.get(position)).getAccountsTable();
            Bitmap bitmap = data.isCover ? createCoverBitmap() : PayResultActivity.b_2.Q(data.getPreview());
            j.g(3, this.tag, "iscover:" + data.isCover + ",bitmap:" + (bitmap != null ? bitmap.toString() : "null"));
            if (bitmap == null) {
                pagetpuPage = new AccountPage(position, null);
                pagetpuPage.setCover(data.isCover);
            } else {
                int realW = bitmap.getWidth();
                int realH = bitmap.getHeight();
                int cW = realW;
                int cH = realH;
                // crop size derived from the 704:1004 page ratio
                if ((long) realW * 1004L < (long) realH * 704L) {
                    // A tall preview keeps its full width: 1080×1920 gives cH 1540 and cW 1080.
                    cH = (int) (((float) realW) * 1004.0f / 704.0f);
                } else {
                    cW = (int) (((float) realH) * 704.0f / 1004.0f);
                }
                int absX = Math.abs(this.pageWidth - cW);
                int absY = Math.abs(this.pageHeight - cH);
                // When the crop is within 2 px of the page size on both axes, the loaded bitmap is
                // used unchanged, with no crop, scaling or rounding.
                boolean isEqual = absX <= 2 && absY <= 2;
                if (!isEqual) {
                    Bitmap newOrignalBmp = null;
                    if (!PayResultActivity.b_2.U(bitmap)) {
                        // The crop is centered horizontally but starts at row 0. In the 1080×1920
                        // example, rows 1540 and below are dropped.
                        newOrignalBmp = Bitmap.createBitmap(bitmap, (int) (((float) (realW - cW)) / 2.0f), 0, cW, cH);
                    }
                    bitmap = roundCorners(PayResultActivity.b_2.X(newOrignalBmp, this.pageWidth, this.pageHeight), (float) this.cornerRadius);
                }
                j.g(3, this.tag, "absW:" + absX + ",absH:" + absY + ",  isEqual" + isEqual + ",bitmap:" + (bitmap != null ? bitmap.toString() : "null"));
                pagetpuPage = new AccountPage(position, bitmap);
                pagetpuPage.setCover(data.isCover);
            }
        }
        this.nextPage = pagetpuPage;
        if (this.nextPage != null) {
            this.pageWidget.setNextPage(this.nextPage.getBitmap());
            // This cast means progressListener must be a SeekBarListener. Its seek bar is moved to
            // the new page's position.
            if (this.progressListener != null) {
                ((SeekBarListener) this.progressListener).seekBar.setProgress(this.nextPage.getPosition());
            }
        }
        if (this.curPage != null) {
            this.pageWidget.setCurPage(this.curPage.getBitmap());
        }
        AccountPage accountPage = this.nextPage;
        String currentPosStr = ",currentPage:" + (accountPage != null ? Integer.valueOf(accountPage.getPosition()) : "null");
        accountPage = this.curPage;
        String cancelPosStr = ",cancelPage:" + (accountPage != null ? Integer.valueOf(accountPage.getPosition()) : "null");
        j.g(3, this.tag, "notifyPageWidget:" + currentPosStr + cancelPosStr);
        if (postInvalidate) {
            this.pageWidget.invalidate();
        }
        j.g(3, this.tag, "getPageFromData postInvalidate:" + postInvalidate);
    }

    /**
     * Returns a new ARGB_8888 bitmap with clipped corners. A filled, anti-aliased rounded
     * rectangle is drawn first, then the source is drawn with SRC_IN, which keeps only the pixels
     * inside that shape and leaves the corners transparent. Null input returns null.
     */
    public static Bitmap roundCorners(Bitmap bitmap, float roundPixels) {
        if (bitmap == null) {
            return null;
        }
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(new RectF(rect), roundPixels, roundPixels, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }
}
