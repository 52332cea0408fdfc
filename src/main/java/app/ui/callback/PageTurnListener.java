/*
 * Page-turn callbacks for the accounts list. Each turn moves the factory's nextPage into curPage
 * and requests the neighbouring page. At either end it instead calls ToastUtils.a with an end
 * message and sets a pending flag. The Boolean returned tells the widget whether the turn
 * happened. The view is made visible after a forward turn when nextPage is not a cover, and hidden
 * after a backward turn when it is.
 */
package app.ui.callback;

import android.view.View;

import app.common.Logger;
import com.blankj.utilcode.util.ToastUtils;
import com.dalreno.shouzhang.pageturn.PageWidget;
import com.dalreno.shouzhang.ui.activity.AccountsListActivity;

public class PageTurnListener implements PageWidget.PageTurnListener {

    public final AccountsListActivity activity;
    public final View view;

    public PageTurnListener(AccountsListActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public Boolean nextPage() {
        // A forward turn needs nextPage's position to be below size minus one. With 10 infos,
        // position 8 may advance but 9 may not. A null list counts as size 0, so nothing advances.
        if (activity.pageFactory.nextPage != null && activity.pageFactory.nextPage.getPosition() < (activity.pageFactory.accountsInfos == null ? 0 : activity.pageFactory.accountsInfos.size()) - 1) {
            activity.pageFactory.pendingInvalidate = false;
            activity.pageFactory.curPage = activity.pageFactory.nextPage;
            // After the swap, the page one past the new current position is requested.
            activity.pageFactory.getPageFromData(activity.pageFactory.curPage.getPosition() + 1, false);
            Logger.log(3, activity.pageFactory.tag, "nextPage");
        } else {
            activity.pageFactory.pendingInvalidate = true;
            ToastUtils.a("已经是最后一页了");
        }
        if (!activity.pageFactory.nextPage.isCover()) {
            view.setVisibility(View.VISIBLE);
        }
        // Returns true only when the turn happened; pendingInvalidate is the end marker for this
        // direction.
        return !activity.pageFactory.pendingInvalidate;
    }

    @Override
    public Boolean prePage() {
        // A backward turn needs a position above 0, so position 0 stays put.
        if (activity.pageFactory.nextPage != null && activity.pageFactory.nextPage.getPosition() > 0) {
            activity.pageFactory.pendingRefresh = false;
            activity.pageFactory.curPage = activity.pageFactory.nextPage;
            activity.pageFactory.getPageFromData(activity.pageFactory.curPage.getPosition() - 1, false);
            Logger.log(3, activity.pageFactory.tag, "prePage");
        } else {
            ToastUtils.a("当前是第一页");
            activity.pageFactory.pendingRefresh = true;
        }
        if (activity.pageFactory.nextPage.isCover()) {
            view.setVisibility(View.GONE);
        }
        // prePage keeps its own end flag, pendingRefresh, apart from the one nextPage uses.
        return !activity.pageFactory.pendingRefresh;
    }
}
