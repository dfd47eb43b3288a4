package com.valvatro.base.widget.photoview;

import android.view.View;

/**
 * Called on a tap anywhere in the view, including outside the photo.
 */
public interface OnViewTapListener {
    /**
     *单击视图
     *
     * @param view - View上被触摸到的View
     * @param x  用户点击的位置，使用drawable作为百分比的宽度
     * @param y
     */
    void onViewTap(View view, float x, float y);
}
