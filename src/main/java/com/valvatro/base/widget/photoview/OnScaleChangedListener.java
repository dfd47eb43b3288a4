package com.valvatro.base.widget.photoview;

/**
 * 缩放改变时的监听
 */

public interface OnScaleChangedListener {

    /**
    * @param scaleFactor  缩放因子
    * @param focusX   中心点的x
    * @param focusY    中心点的y
  */
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
