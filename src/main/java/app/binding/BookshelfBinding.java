/*
 * View binding for a bookshelf layout rooted in a ConstraintLayout. It exposes the book image and
 * the shelf RecyclerView, and getRoot returns the root view.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class BookshelfBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView bookView;
    @NonNull
    public final RecyclerView shelfPage;
    /**
     * The bookName and shelfLayout arguments are accepted but not stored, so callers cannot reach
     * those views through this binding.
     */
    public BookshelfBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bookName,
                             @NonNull FrameLayout shelfLayout, @NonNull ImageView bookView, @NonNull RecyclerView shelfPage) {
        this.rootView = rootView;
        this.bookView = bookView;
        this.shelfPage = shelfPage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
