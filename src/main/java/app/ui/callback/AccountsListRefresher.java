/*
 * Refreshes the accounts list screen after its data changes. It updates the count label and the
 * list, then copies the accounts and book details into the page factory. It then rebuilds the
 * pages and resets the seek bar. The activity and its page factory are the shared state, and this
 * runnable only reads and writes their fields.
 */
package app.ui.callback;

import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.dalreno.shouzhang.data.model.AccountPage;
import com.dalreno.shouzhang.data.model.AccountsInfo;
import com.dalreno.shouzhang.pageturn.PageWidget;
import com.dalreno.shouzhang.ui.activity.AccountsListActivity;

import app.pageturn.PageFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AccountsListRefresher implements Runnable {

    public final AccountsListActivity activity;

    public AccountsListRefresher(AccountsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.countText.setText(String.format("共%s篇手帐", activity.accounts.size()));
        RecyclerView.Adapter adapter = activity.recyclerView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        PageFactory pageFactory = activity.pageFactory;
        List<AccountsInfo> accounts = activity.accounts;
        Uri bookUri = activity.bookUri;
        String accountsGroupId = activity.groupUUID;
        String bookName = activity.bookName;
        // Each factory list is reused and cleared when present, or created when null, so
        // afterwards it holds exactly the current accounts.
        List<AccountsInfo> pageList = pageFactory.accountsInfos;
        if (pageList == null) {
            pageFactory.accountsInfos = new ArrayList<>();
        } else {
            pageList.clear();
        }
        pageFactory.bookUri = bookUri;
        pageFactory.accountsGroupId = accountsGroupId;
        pageFactory.bookName = bookName;
        pageFactory.accountsInfos.addAll(accounts);
        List<AccountsInfo> sourceList = pageFactory.pendingInfos;
        if (sourceList == null) {
            pageFactory.pendingInfos = new ArrayList<>();
        } else {
            sourceList.clear();
        }
        pageFactory.pendingInfos.addAll(accounts);
        // Only the factory's copies are reversed, and activity.accounts keeps its order. With
        // accounts A, B, C, both factory lists become C, B, A.
        Collections.reverse(pageFactory.accountsInfos);
        Collections.reverse(pageFactory.pendingInfos);
        // The book fields and both lists are filled before initPage runs.
        PageFactory factory = activity.pageFactory;
        factory.initPage();
        AccountPage currentPage = factory.nextPage;
        // The page widget is only updated when initPage produced a page; with no pages
        // the previous bitmap stays.
        if (currentPage != null) {
            PageWidget pageWidget = factory.pageWidget;
            pageWidget.setCurPage(currentPage.getBitmap());
            pageWidget.setNextPage(null);
            pageWidget.pageDrawer.turning = false;
            factory.pageWidget.invalidate();
        }
        // The seek bar range follows the account count, for example 0 to 3 for three accounts, and
        // starts at 0.
        activity.pageSeekBar.setProgress(0);
        activity.pageSeekBar.setMax(activity.accounts.size());
    }
}
