/*
 * AppCompatEditText that only passes its standard constructors through; it adds no behaviour, so
 * its look comes from layouts and themes.
 */
package com.valvatro.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Input field of the login and form screens.
 */
public class LineEditText extends AppCompatEditText {

    public LineEditText(Context context) {
        super(context);
    }

    public LineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
