/*
 * Stand-in for cardlib / ReSwipeCard (com.lin.cardlib), not the real library: lays the first
 * getShowCount() items out as a centred stack, item 0 on top (added last, so touches and the
 * ItemTouchHelper find it first), the ones below smaller and lower.
 */
package com.lin.cardlib;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lin.cardlib.utils.ReItemTouchHelper;

public class CardLayoutManager extends RecyclerView.LayoutManager {

    private final CardSetting setting;

    /** Swipes come from the helper, which is already attached to the RecyclerView. */
    public CardLayoutManager(ReItemTouchHelper helper, CardSetting setting) {
        this.setting = setting;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = Math.min(getItemCount(), setting.getShowCount());
        for (int position = count - 1; position >= 0; position--) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            int left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - width) / 2;
            int top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - height) / 2;
            layoutDecoratedWithMargins(view, left, top, left + width, top + height);
            float scale = 1f - position * setting.getCardScale();
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setTranslationY(position * setting.getCardTranslateDistance());
        }
    }
}
