/*
 * View binding for a detail screen rooted in a RelativeLayout. The constructor receives fifteen
 * views but keeps only five: the root, the title text, the save button, the page RecyclerView and
 * one image exposed as changePage. getRoot returns the root view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class DetailBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final TextView title;
    @NonNull
    public final ImageView saveBtn;
    @NonNull
    public final RecyclerView pageByPage;
    @NonNull
    public final ImageView changePage;

    /**
     * The other ten arguments are accepted but not kept: statusBar, divider, detailHeader,
     * deleteBtn, long_click_icon, tagTime and the four tagRequest text views.
     */
    public DetailBinding(@NonNull RelativeLayout rootView, @NonNull View statusBar,
                          @NonNull View divider, @NonNull TextView title,
                          @NonNull ConstraintLayout detailHeader, @NonNull ImageView deleteBtn,
                          @NonNull ImageView saveBtn, @NonNull ImageView long_click_icon,
                          @NonNull RecyclerView pageByPage, @NonNull ImageView saveIcon,
                          @NonNull TextView tagTime, @NonNull TextView tagRequestMoney,
                          @NonNull TextView tagRequestPeople, @NonNull TextView tagRequestRemark, @NonNull TextView tagRequest) {
        this.rootView = rootView;
        this.title = title;
        this.saveBtn = saveBtn;
        this.pageByPage = pageByPage;
        // changePage is bound to the saveIcon argument rather than saveBtn. Changing the argument
        // order at the call site therefore changes which view callers get here.
        this.changePage = saveIcon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
