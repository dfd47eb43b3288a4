/*
 * A HorizontalScrollView with no behaviour of its own; its only constructor takes context and
 * attributes, as XML inflation needs.
 */
package com.valvatro.qtchat.video.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * HorizontalScrollView of the video frame list (frame_list_view).
 */
public class ObservableHorizontalScrollView extends HorizontalScrollView {

    public ObservableHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
