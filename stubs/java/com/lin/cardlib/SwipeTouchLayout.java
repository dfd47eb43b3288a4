/*
 * Stand-in for cardlib / ReSwipeCard (com.lin.cardlib), not the real library: the root of a card's
 * layout. Dragging is done by the ItemTouchHelper on the RecyclerView, so this is a plain FrameLayout.
 */
package com.lin.cardlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SwipeTouchLayout extends FrameLayout {

    public SwipeTouchLayout(Context context) {
        super(context);
    }

    public SwipeTouchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeTouchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
