package com.valvatro.qtchat.video.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holder of the video frame list in the editor layout (activity_editor).
 */
public class FrameListView extends FrameLayout {

    /**
     * The only constructor takes attributes, so build this view from layout XML.
     */
    public FrameListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
