/*
 * View binding for an item layout rooted in a ConstraintLayout. It exposes the book image, the
 * inner RecyclerView and the haveBooks text, and getRoot returns the root view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView book;
    @NonNull
    public final RecyclerView itemPage;
    @NonNull
    public final TextView haveBooks;

    /**
     * The name text view is accepted but not stored, so it cannot be reached through this binding.
     */
    public ItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView book,
                        @NonNull RecyclerView itemPage, @NonNull TextView haveBooks, @NonNull TextView name) {
        this.rootView = rootView;
        this.book = book;
        this.itemPage = itemPage;
        this.haveBooks = haveBooks;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
