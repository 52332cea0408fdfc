/*
 * Single-layout adapter built on DelegateRecyclerAdapter. The constructor registers one delegate
 * that accepts every item, inflates layoutId, and hands binding to the subclass's convert.
 */
package app.ui.recycler;

import android.content.Context;
import android.view.LayoutInflater;

import java.util.List;

public abstract class BaseDelegateAdapter<T> extends DelegateRecyclerAdapter<T> {
    public abstract void convert(ItemViewHolder holder, T item, int position);

    public BaseDelegateAdapter(Context ctx, int layoutId, List<T> items) {
        super(ctx, items);
        LayoutInflater.from(ctx);
        ItemViewDelegate<T> delegate = new ItemViewDelegate<T>() {
            @Override
            public boolean isForViewType(T item, int position) {
                return true;
            }

            @Override
            public void convert(ItemViewHolder holder, T item, int position) {
                BaseDelegateAdapter.this.convert(holder, item, position);
            }

            @Override
            public int getLayoutId() {
                return layoutId;
            }
        };
        // 以当前已注册数量作为 viewType
        ItemViewDelegateManager<T> manager = delegateManager;
        // The key is the number of delegates already registered, which is 0 on the fresh manager,
        // so this delegate gets view type 0.
        int viewType = manager.delegates.size();
        manager.delegates.put(viewType, delegate);
    }
}
