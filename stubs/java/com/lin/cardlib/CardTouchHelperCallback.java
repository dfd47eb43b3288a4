/*
 * Stand-in for cardlib / ReSwipeCard (com.lin.cardlib), not the real library: lets the top card
 * (list index 0) be swiped; a swipe out removes it from the shared list (and puts it back at the
 * end when cards loop), refreshes the adapter and tells the CardSetting's listener.
 */
package com.lin.cardlib;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lin.cardlib.utils.ReItemTouchHelper;

import java.util.List;

public class CardTouchHelperCallback<T> extends ReItemTouchHelper.Callback {

    private final RecyclerView recyclerView;
    private final List<T> dataList;
    private final CardSetting setting;
    private final OnSwipeCardListener<T> listener;

    @SuppressWarnings("unchecked")
    public CardTouchHelperCallback(@NonNull RecyclerView recyclerView, @NonNull List<T> dataList, CardSetting setting) {
        this.recyclerView = recyclerView;
        this.dataList = dataList;
        this.setting = setting;
        this.listener = setting.getListener();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView rv, @NonNull RecyclerView.ViewHolder viewHolder) {
        int swipeFlags = viewHolder.getAdapterPosition() == 0
                ? setting.getSwipeDirection() & setting.couldSwipeOutDirection() : 0;
        return makeMovementFlags(0, swipeFlags);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView rv, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public float getSwipeThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
        return setting.getSwipeThreshold();
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        T item = dataList.remove(0);
        if (setting.isLoopCard()) {
            dataList.add(item);
        }
        recyclerView.getAdapter().notifyDataSetChanged();
        if (listener != null) {
            listener.onSwipedOut(viewHolder, item, direction);
            if (dataList.isEmpty()) {
                listener.onSwipedClear();
            }
        }
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView rv, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, rv, viewHolder, dX, dY, actionState, isCurrentlyActive);
        float width = Math.max(1, rv.getWidth());
        viewHolder.itemView.setRotation(setting.getCardRotateDegree() * dX / width);
        if (listener != null && (dX != 0 || dY != 0)) {
            int direction = Math.abs(dX) >= Math.abs(dY)
                    ? (dX > 0 ? ReItemTouchHelper.RIGHT : ReItemTouchHelper.LEFT)
                    : (dY > 0 ? ReItemTouchHelper.DOWN : ReItemTouchHelper.UP);
            listener.onSwiping(viewHolder, dX, dY, direction);
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView rv, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(rv, viewHolder);
        viewHolder.itemView.setRotation(0f);
    }
}
