/*
 * Contract for one row kind: its layout, which items it accepts, and how it binds them.
 */
package app.ui.recycler;

public interface ItemViewDelegate<T> {
    int getLayoutId();

    //是否是此位置的数据
    boolean isForViewType(T item, int position);

    // 绑定控件
    void convert(ItemViewHolder holder, T t, int position);
}
