/*
 * Plain View with only the standard constructors; it draws nothing beyond what View itself
 * renders, such as its background.
 */
package com.valvatro.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Recording progress view of the video recording screens.
 */
public class SectionProgressBar extends View {

    public SectionProgressBar(Context context) {
        super(context);
    }

    public SectionProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SectionProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
