/* Stand-in for RongCloud IM (IMKit, io.rong.imkit.widget.adapter), not the real SDK: row clicks back to a list. */
package io.rong.imkit.widget.adapter;

public interface IViewProviderListener<T> {
    void onViewClick(int clickType, T data);

    boolean onViewLongClick(int clickType, T data);
}
