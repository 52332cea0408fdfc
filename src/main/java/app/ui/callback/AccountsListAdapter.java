/*
 * Binds each account entry to its row, showing the account table's title and a one-based position
 * number.
 */
package app.ui.callback;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.model.AccountsInfo;
import com.dalreno.shouzhang.ui.activity.AccountsListActivity;

import java.util.List;

public class AccountsListAdapter extends b.f.a.a.a.c_2 {

  public AccountsListAdapter(AccountsListActivity context, int layoutResId, List periodList) {
    super(layoutResId, periodList);
  }

  @Override
  public void b(BaseViewHolder helper, Object item) {
    AccountsInfo info = ((AccountsInfo) item);
    helper.setText(R.id.tv_name, info.getAccountsTable().getTitle());
    // The position is found with indexOf on b_4, so equality as defined by AccountsInfo decides
    // the match. For the third entry indexOf returns 2 and the row shows "3".
    int pos = b_4.indexOf(info);
    helper.setText(R.id.tv_pos, "" + (pos + 1));
  }
}
