/* Stand-in for RangeSeekBar (com.jaygoo.widget), not the real library: a two-thumb range bar. The range comes from the
 * layout (app:rsb_min, app:rsb_max; declare-styleable RangeSeekBar in stubs/res), both thumbs start at its ends; a drag
 * moves the nearer thumb and reports the range with isFromUser true, setProgress reports it with false. */
package com.jaygoo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.valvatro.qtchat.R;

public class RangeSeekBar extends View {

    private float min;
    private float max;
    private float left;
    private float right;
    private boolean touchingLeft;
    private OnRangeChangedListener listener;
    private final float thumbRadius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RangeSeekBar);
        // Only rsb_min and rsb_max are read here; the library's other rsb_ attributes, such as its
        // single-thumb mode, are ignored, so this bar always has two thumbs.
        min = a.getFloat(R.styleable.RangeSeekBar_rsb_min, 0);
        max = a.getFloat(R.styleable.RangeSeekBar_rsb_max, 100);
        a.recycle();
        left = min;
        right = max;
        thumbRadius = 10 * getResources().getDisplayMetrics().density;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public void setRange(float min, float max) {
        this.min = min;
        this.max = max;
        left = Math.max(min, Math.min(left, max));
        right = Math.max(left, Math.min(right, max));
        invalidate();
    }

    public void setProgress(float leftValue, float rightValue) {
        left = Math.max(min, Math.min(leftValue, max));
        right = Math.max(left, Math.min(rightValue, max));
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, left, right, false);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (2 * thumbRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private float trackStart() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackLength() {
        return Math.max(1, getWidth() - getPaddingRight() - thumbRadius - trackStart());
    }

    private float xOf(float value) {
        return trackStart() + (max > min ? (value - min) / (max - min) : 0) * trackLength();
    }

    private float valueAt(float x) {
        float fraction = Math.max(0, Math.min(1, (x - trackStart()) / trackLength()));
        return min + fraction * (max - min);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(thumbRadius / 3);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(trackStart(), cy, trackStart() + trackLength(), cy, paint);
        // Track and thumb colours are fixed in this stub, unlike the library, which takes its
        // colours and thumb drawables from the layout's attributes.
        paint.setColor(0xFFFF4F7D);
        canvas.drawLine(xOf(left), cy, xOf(right), cy, paint);
        for (float value : new float[]{left, right}) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(xOf(value), cy, thumbRadius - 1, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2);
            paint.setColor(Color.GRAY);
            canvas.drawCircle(xOf(value), cy, thumbRadius - 1, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float value = valueAt(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float toLeft = Math.abs(value - left);
                float toRight = Math.abs(value - right);
                touchingLeft = toLeft < toRight || (toLeft == toRight && value < left);
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onStartTrackingTouch(this, touchingLeft);
                }
                moveThumb(value);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(value);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    moveThumb(value);
                    performClick();
                }
                if (listener != null) {
                    listener.onStopTrackingTouch(this, touchingLeft);
                }
                return true;
            default:
                return false;
        }
    }

    private void moveThumb(float value) {
        float newLeft = touchingLeft ? Math.min(value, right) : left;
        float newRight = touchingLeft ? right : Math.max(value, left);
        if (newLeft == left && newRight == right) {
            return;
        }
        left = newLeft;
        right = newRight;
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, left, right, true);
        }
    }
}
