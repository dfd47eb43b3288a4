/*
 * Subclass that adds nothing: each constructor passes its arguments straight to
 * DrawableRadioButtonWH, so all of its behaviour is inherited from that parent class.
 */
package com.valvatro.base.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * RadioButton with sized drawables; the same view as {@link DrawableRadioButtonWH}.
 */
public class DrawableRadioButton extends DrawableRadioButtonWH {

    public DrawableRadioButton(Context context) {
        super(context);
    }

    public DrawableRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
