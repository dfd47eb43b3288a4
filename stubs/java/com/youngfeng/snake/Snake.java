/* Stand-in for Snake (com.youngfeng.snake), not the real library: init() is accepted and does nothing;
   the drag-from-the-edge-to-close gesture is not provided (screens close through Back and their own buttons). */
package com.youngfeng.snake;

import android.app.Application;

public class Snake {

    public static void init(Application application) {
    }
}
