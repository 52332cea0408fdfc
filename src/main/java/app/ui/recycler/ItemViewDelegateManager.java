/*
 * Holds the registered delegates keyed by view type; adapters read and write this map directly.
 */
package app.ui.recycler;

import androidx.collection.SparseArrayCompat;

public class ItemViewDelegateManager<T> {
    public SparseArrayCompat<ItemViewDelegate<T>> delegates = new SparseArrayCompat<>();
}
