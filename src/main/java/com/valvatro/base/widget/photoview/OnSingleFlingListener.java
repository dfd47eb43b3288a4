/*
 * Callback for a fling, given both touch events and the x and y velocities.
 */
package com.valvatro.base.widget.photoview;

import android.view.MotionEvent;

/**
 * 快速滑动回调监听。
 *
 */

public interface OnSingleFlingListener {
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
