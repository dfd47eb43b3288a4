package com.valvatro.base.widget.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Page image of the photo preview: the whole picture fitted into the view.
 */
public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        // Goes through the two-argument constructor, so the scale type is set on both paths.
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FIT_CENTER keeps the aspect ratio; it leaves empty bands where the shapes differ.
        setScaleType(ScaleType.FIT_CENTER);
    }
}
