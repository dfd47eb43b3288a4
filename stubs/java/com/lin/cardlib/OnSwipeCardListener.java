/* Stand-in for cardlib / ReSwipeCard (com.lin.cardlib), not the real library: swipe events of the card stack. */
package com.lin.cardlib;

import androidx.recyclerview.widget.RecyclerView;

public interface OnSwipeCardListener<T> {

    /** While the top card is dragged; direction is the ReItemTouchHelper flag it leans to. */
    void onSwiping(RecyclerView.ViewHolder viewHolder, float dx, float dy, int direction);

    /** The top card left the stack; direction is ReItemTouchHelper.LEFT/RIGHT/UP/DOWN. */
    void onSwipedOut(RecyclerView.ViewHolder viewHolder, T item, int direction);

    /** The last card left the stack. */
    void onSwipedClear();
}
