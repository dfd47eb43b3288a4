package com.valvatro.base.widget.photoview;

/**
 * dx and dy are the distance moved since the previous drag callback.
 */
public interface OnViewDragListener {
    /**
     * 拖动时的回调
     *
     * @param dx - 移动的x轴距离
     * @param dy - 移动的y轴距离
     */
    void onDrag(float dx, float dy);
}
