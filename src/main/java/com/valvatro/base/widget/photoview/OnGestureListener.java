package com.valvatro.base.widget.photoview;

/**
 * 手势侦测监听器
 */
interface OnGestureListener {
    /**
     * 缩放视图
     *
     * @param scaleFactor 缩放比例
     * @param focusX      缩放中心
     * @param focusY
     */
    void onScale(float scaleFactor, float focusX, float focusY);

    /**
     * 拖动视图
     *
     * @param dx 拖动的xy轴距离
     * @param dy
     */
    void onDrag(float dx, float dy);

    /**
     * 快速滑动
     *
     * @param startX    开始位置
     * @param startY
     * @param velocityX xy轴上的速度
     * @param velocityY
     */
    void onFling(float startX, float startY, float velocityX,
                 float velocityY);

}
