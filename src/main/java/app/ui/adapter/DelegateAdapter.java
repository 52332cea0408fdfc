/*
 * Extends the single-layout adapter so a MultiItemSupport can pick a layout and view type for each
 * row. Without a support it behaves exactly as CommonAdapter; with one, getView inflates the
 * layout the support names, and the view type count and each row's type come from it too.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Objects;

/**
 * ListView对应的通用适配器 如果需要加载多种类型的view，则只需为其实现MultiItemSupport即可
 */
public abstract class DelegateAdapter<T> extends CommonAdapter<T> {

    public MultiItemSupport<T> mCommonSupport;

    /**
     * 支持多种子项目，需要实现一个抽象接口，该接口返回不同item的对应的layoutId以及总的ViewType
     */
    public interface MultiItemSupport<T> {
        /**
         * 获得该item对应的布局Id
         */
        int getLayoutResId(int position, T data);

        /**
         * 获得总的ViewType的数量
         */
        int getViewTypeCount();

        /**
         * 获得该item类型
         */
        int getItemType(int position, T data);
    }


    private DelegateAdapter(Context context, List<T> datas, int layoutResId, MultiItemSupport<T> support) {
        super(context, datas, layoutResId);
        mCommonSupport = support;
    }

    public DelegateAdapter(Context context, List<T> datas, int layoutResId) {
        this(context, datas, layoutResId, null);
    }

    public DelegateAdapter(Context context, List<T> datas, MultiItemSupport<T> support) {
        // -1 is never inflated while support is non-null, since getView then takes the support
        // branch.
        this(context, datas, -1, support);
    }


    /**
     * 设置了MultiItemSupport时，按其返回的布局Id创建视图
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (mCommonSupport == null) {
            return super.getView(position, convertView, parent);
        }
        int layoutId = mCommonSupport.getLayoutResId(position, getItem(position));
        ViewHolder viewHolder;
        // Reuse relies on getItemType and getLayoutResId agreeing: a recycled view keeps the
        // layout it was first inflated with.
        if (convertView == null) {
            viewHolder = new ViewHolder(mContext, parent, layoutId, position);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            Objects.requireNonNull(viewHolder);
        }
        convert(viewHolder, getItem(position));
        return viewHolder.itemView;
    }

    @Override
    public int getViewTypeCount() {
        // Each value from getItemType must lie between 0 and this count minus one, as ListView
        // requires.
        return (mCommonSupport != null ? mCommonSupport.getViewTypeCount() : super.getViewTypeCount());
    }

    @Override
    public int getItemViewType(int position) {
        // Unlike getItem, this indexes mDataSet directly, so an out-of-range position throws.
        return (mCommonSupport != null ? mCommonSupport.getItemType(position, mDataSet.get(position)) : super.getItemViewType(position));
    }
}
