/*
 * Handles a tap in the list shown in the activity's dialog. It jumps the accounts reader to the
 * matching page, moves the seek bar to match and closes the dialog.
 */
package app.ui.callback;

import android.view.View;

import b.f.a.a.a.c_2;
import b.f.a.a.a.d.b_2;

import com.dalreno.shouzhang.ui.activity.AccountsListActivity;

import app.common.Logger;
import app.media.MediaUtils;

public final class AccountsItemClickListener implements b_2 {

    public final AccountsListActivity activity;

    public AccountsItemClickListener(AccountsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(c_2 baseQuickAdapter, View view, int position) {
        // Pages are one-based here: position 0 selects page 1, and position 4 selects page 5.
        int progress = position + 1;
        activity.pageSeekBar.setProgress(progress);
        activity.pageFactory.gotoPage(progress);
        MediaUtils.dismissDialog(activity.dialog);
        Logger.log(3, "test_pro", "progress:" + progress);
    }
}
