/*
 * Passes the widget's measured size to a PageFactory. When the widget has a nonzero width and its
 * size differs from the one stored in the factory, the width and height are copied into the
 * factory and initPage runs. The listener held in the factory's layoutListener field is then
 * removed from the widget.
 */
package app.pageturn;

import android.view.View;

import b.c.a.b.j;

import com.dalreno.shouzhang.pageturn.PageWidget;

public final class PageLayoutListener implements View.OnLayoutChangeListener {
    public final PageFactory pageFactory;
    public final PageWidget pageWidget;

    public PageLayoutListener(PageFactory pageFactory, PageWidget pageWidget) {
        this.pageFactory = pageFactory;
        this.pageWidget = pageWidget;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int pageWidth = pageWidget.getWidth();
        // A zero width means layout has not finished. Nothing changes, and the listener stays
        // registered for the next layout pass.
        if (pageWidth != 0) {
            if (!(pageFactory.pageWidth == pageWidth && pageFactory.pageHeight == pageWidget.getHeight())) {
                pageFactory.pageWidth = pageWidth;
                pageFactory.pageHeight = pageWidget.getHeight();
                pageFactory.initPage();
                j.g(3, pageFactory.tag, "onLayout mPageWidth:"+pageFactory.pageWidth+
                        ",mPageHeight:"+pageFactory.pageHeight);
                // The listener removed is whatever pageFactory.layoutListener holds, so this
                // object detaches only if the factory stored it in that field.
                pageWidget.removeOnLayoutChangeListener(pageFactory.layoutListener);
            }
        }
    }
}
