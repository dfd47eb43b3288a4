/*
 * Plain View with only the three standard constructors; it adds no drawing, measuring or touch
 * handling of its own, so it shows just its background.
 */
package com.valvatro.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Camera focus marker view of the video recording screen.
 */
public class FocusIndicator extends View {

    public FocusIndicator(Context context) {
        super(context);
    }

    public FocusIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
