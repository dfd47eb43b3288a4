/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.9.x-androidx (com.chad.library.adapter.base), not
 * the real library: picks a row's view type from its item and the layout registered for that type.
 */
package com.chad.library.adapter.base.util;

import android.util.SparseIntArray;

import androidx.annotation.LayoutRes;

import java.util.List;

public abstract class MultiTypeDelegate<T> {

    private final SparseIntArray layouts = new SparseIntArray();

    public MultiTypeDelegate() {
    }

    protected abstract int getItemType(T t);

    public MultiTypeDelegate<T> registerItemType(int type, @LayoutRes int layoutResId) {
        layouts.put(type, layoutResId);
        return this;
    }

    /** View type of data row {@code position}. */
    public final int getDefItemViewType(List<T> data, int position) {
        return getItemType(data.get(position));
    }

    /** Layout registered for {@code viewType}. */
    public final int getLayoutId(int viewType) {
        // A type that was never registered gives 0 here, not the library's not-found value.
        return layouts.get(viewType);
    }
}
