/*
 * Single-choice list of account groups used when saving: the constructor picks the first selection
 * and installs the data, binding draws each group with a selected or unselected icon, and a click
 * moves the selection and redraws every row.
 */
package app.accounts.list;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gcssloop.widget.RCImageView;
import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.model.db.AccountsGroupTable;

import java.util.ArrayList;
import java.util.List;

public class SaveAccountsAdapter extends b.f.a.a.a.c_2 {

    public AccountsGroupTable selected;

    /**
     * With no defaultUUID the first group is chosen; with a defaultUUID that matches no group,
     * selected stays null.
     */
    public SaveAccountsAdapter(List<AccountsGroupTable> data, String defaultUUID) {
        super(R.layout.list_item_save_accounts, null);

        if (data != null && !data.isEmpty()) {
            if (!TextUtils.isEmpty(defaultUUID)) {
                for (AccountsGroupTable table : data) {
                    if (TextUtils.equals(table.getUUID(), defaultUUID)) {
                        selected = table;
                        break;
                    }
                }
            } else {
                selected = data.get(0);
            }
        }

        // replace the adapter's data list
        if (data != b_4) {
            // A null list is replaced with a new empty ArrayList, so later code can index b_4
            // without a null check.
            b_4 = data == null ? new ArrayList<>() : data;
            f = -1;
            notifyDataSetChanged();
        }
    }

    @Override
    public void b(@NonNull BaseViewHolder helper, Object o) {
        AccountsGroupTable item = (AccountsGroupTable) o;
        RCImageView bookView = (RCImageView) helper.getView(R.id.iv_book);
        helper.setText(R.id.accounts_name, item.getTitle());
        // Unlike the home cards, the lock here is shown only when the type is exactly 1.
        helper.setGone(R.id.iv_lock, item.getType().intValue() != 1);
        item.getCoverData().showOrigImg(d(), bookView);

        ImageView selectIv = (ImageView) helper.getView(R.id.iv_select);
        // While nothing is selected, no image is set, so iv_select keeps whatever the layout or a
        // recycled row left there.
        if (selected != null) {
            selectIv.setImageResource(TextUtils.equals(selected.getUUID(), item.getUUID()) ?
                    R.drawable.group_select : R.drawable.group_un_select);
        }
    }

    @Override
    public void l(@NonNull View view, int position) {
        super.l(view, position);
        // The clicked row becomes selected, and notifyDataSetChanged redraws every row so that the
        // old choice switches back to group_un_select.
        selected = (AccountsGroupTable) b_4.get(position);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder c(@NonNull View view) {
        // -2 is WRAP_CONTENT and -1 is MATCH_PARENT: rows take only their needed width but fill
        // the parent's height.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-2, -1);
        view.setLayoutParams(params);
        return super.c(view);
    }
}
