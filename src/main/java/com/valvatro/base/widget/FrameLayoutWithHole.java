/*
 * FrameLayout that paints a translucent black layer over its whole area, leaving a circular
 * cut-out centred in the view with a radius of 40% of the smaller side.
 */
package com.valvatro.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Dim overlay with a round transparent hole in the middle (the face frame over the camera
 * preview).
 */
public class FrameLayoutWithHole extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public FrameLayoutWithHole(Context context) {
        super(context);
        init();
    }

    public FrameLayoutWithHole(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FrameLayoutWithHole(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // ViewGroups skip onDraw by default; without this call the overlay would never be painted.
        setWillNotDraw(false);
        paint.setColor(0x99000000);
        // With even-odd filling, the circle drawn inside the rectangle counts as outside and stays
        // unpainted.
        path.setFillType(Path.FillType.EVEN_ODD);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        path.reset();
        path.addRect(0, 0, w, h, Path.Direction.CW);
        // Example: a 1000x600 view gets a circle of radius 240 centred at (500, 300).
        path.addCircle(w / 2f, h / 2f, Math.min(w, h) * 0.4f, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }
}
