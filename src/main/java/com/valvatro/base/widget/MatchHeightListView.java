package com.valvatro.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that measures to the full height of its content, for lists inside scrolling
 * parents and list headers.
 */
public class MatchHeightListView extends RecyclerView {

    public MatchHeightListView(Context context) {
        super(context);
    }

    public MatchHeightListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MatchHeightListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // An AT_MOST spec with a huge size lets every item be laid out, whatever height the parent
        // offered. Shifting right by 2 keeps the size within the 30 bits MeasureSpec keeps beside
        // its 2 mode bits.
        super.onMeasure(widthSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }
}
