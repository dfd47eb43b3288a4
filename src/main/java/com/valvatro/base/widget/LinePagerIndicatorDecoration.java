/*
 * Item decoration that reserves a strip below every item and draws a centred row of short rounded
 * lines over the list, one per adapter item. The highlighted line is the position the
 * LinearLayoutManager reports as first completely visible, or else first visible.
 */
package com.valvatro.base.widget;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Page indicator under a horizontal, page-snapping RecyclerView: one short line per item, the
 * line of the current page drawn bright.
 */
public class LinePagerIndicatorDecoration extends RecyclerView.ItemDecoration {
    private static final int COLOR_ACTIVE = 0xFFFFC526;
    private static final int COLOR_INACTIVE = 0x66999999;

    /**
     * Sizes are given in dp and converted with the system display density, not the density of the
     * view's context.
     */
    private final float density = Resources.getSystem().getDisplayMetrics().density;
    private final int indicatorHeight = (int) (16 * density);
    private final float lineWidth = 12 * density;
    private final float lineGap = 4 * density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LinePagerIndicatorDecoration() {
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(2 * density);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // Nothing is drawn for a missing adapter or for a list with fewer than two items.
        if (adapter == null || adapter.getItemCount() < 2) {
            return;
        }
        int count = adapter.getItemCount();
        // Example: 3 items at density 2 give 3*24 + 2*8 = 88 px, so x starts 44 px left of the
        // centre.
        float total = count * lineWidth + (count - 1) * lineGap;
        float x = (parent.getWidth() - total) / 2f;
        // Vertically centred in the bottom strip that getItemOffsets reserves.
        float y = parent.getHeight() - indicatorHeight / 2f;
        // Stays NO_POSITION with other layout managers, so no line is highlighted.
        int active = RecyclerView.NO_POSITION;
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            active = ((LinearLayoutManager) parent.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            if (active == RecyclerView.NO_POSITION) {
                active = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
            }
        }
        for (int i = 0; i < count; i++) {
            paint.setColor(i == active ? COLOR_ACTIVE : COLOR_INACTIVE);
            c.drawLine(x, y, x + lineWidth, y, paint);
            x += lineWidth + lineGap;
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Every item gets this bottom inset, which makes room for the indicator under the pages.
        outRect.bottom = indicatorHeight;
    }
}
