/*
 * Stand-in for cardlib / ReSwipeCard (com.lin.cardlib), not the real library: androidx
 * ItemTouchHelper, attached to its callback's RecyclerView (direction flags UP, DOWN, LEFT, RIGHT
 * are ItemTouchHelper's).
 */
package com.lin.cardlib.utils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ReItemTouchHelper extends ItemTouchHelper {

    public ReItemTouchHelper(@NonNull Callback callback) {
        super(callback);
        attachToRecyclerView(callback.getRecyclerView());
    }

    /** An ItemTouchHelper callback that knows the RecyclerView it works on. */
    public abstract static class Callback extends ItemTouchHelper.Callback {

        public abstract RecyclerView getRecyclerView();
    }
}
