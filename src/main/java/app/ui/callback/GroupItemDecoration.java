/*
 * Sets the gaps around items in the accounts group list. Even adapter positions get half the
 * spacing on the right and odd ones half on the left. Every item gets the full spacing below.
 */
package app.ui.callback;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalreno.shouzhang.ui.activity.AccountsGroupListActivity;

public class GroupItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public GroupItemDecoration(AccountsGroupListActivity accountsGroupListActivity, int i) {
        this.spacing = i;
    }

    @Override
    public void getItemOffsets(@NonNull Rect rect, @NonNull View view, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
        // Two columns: split the spacing between the left and right item
        if (recyclerView.getChildAdapterPosition(view) % 2 == 0) {
            // Example: spacing 15 gives 7 on each inner side after the int cast drops the .5, so a
            // pair is 14 apart while the bottom gap stays 15.
            rect.right = (int) (this.spacing / 2.0);
        } else {
            rect.left = (int) (this.spacing / 2.0);
        }
        rect.bottom = this.spacing;
    }
}
