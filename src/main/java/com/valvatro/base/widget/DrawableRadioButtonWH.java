/*
 * A RadioButton whose compound drawables can be given explicit sizes in XML through the
 * DrawableTextView attributes. init reads a shared drawable_width/drawable_height pair and
 * optional per-side sizes. For each side that has a drawable, it asks SizeWrap which size to use
 * and sets the drawable's bounds to it. It then installs all four sides with setCompoundDrawables,
 * which uses those bounds. The single-side setters size a drawable at runtime from the shared pair
 * alone.
 */
package com.valvatro.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.valvatro.base.R;

/**
 * RadioButton显示Drawable时可以设置宽和高
 */
public class DrawableRadioButtonWH extends RadioButton {

    private int width;
    private int height;
    private SizeWrap sizeWrap;

    /**
     * This constructor skips init, so width and height stay 0 and the runtime setters fall back to
     * each drawable's intrinsic size.
     */
    public DrawableRadioButtonWH(Context context) {
        super(context);
    }

    public DrawableRadioButtonWH(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DrawableRadioButtonWH(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DrawableTextView);
        // getDimensionPixelOffset returns the default -1 when the attribute is absent, and
        // SizeWrap treats -1 as unset.
        width = typedArray.getDimensionPixelOffset(R.styleable.DrawableTextView_drawable_width, -1);
        height = typedArray.getDimensionPixelOffset(R.styleable.DrawableTextView_drawable_height, -1);
        // One SizeWrap is reused for all four sides, so each side's result must be passed to
        // setBounds before the next check overwrites it.
        sizeWrap = new SizeWrap();
        Drawable leftDrawable = typedArray.getDrawable(R.styleable.DrawableTextView_left_drawable);

        if (null != leftDrawable) {
            int leftW = typedArray.getDimensionPixelOffset(R.styleable.DrawableTextView_leftdrawable_width, -1);
            int leftH = typedArray.getDimensionPixelOffset(R.styleable.DrawableTextView_lefttdrawable_height, -1);
            // A side that has a drawable but no usable size, meaning neither a positive per-side
            // pair nor a positive shared pair, makes construction fail with
            // IllegalArgumentException.
            if (sizeWrap.checkWidthAndHeight(width, height, leftW, leftH)) {
                //注意setBounds之后，如果不使用setCompoundDrawables将其设置到TextView中的话，显示的大小依然是原图的大小。
                leftDrawable.setBounds(0, 0, sizeWrap.width, sizeWrap.height);
            } else {
                throw new IllegalArgumentException("error left drawable size setting");
            }
        }


        Drawable rightDrawable = typedArray.getDrawable(R.styleable.DrawableTextView_right_drawable);

        if (null != rightDrawable) {
            int rightw = typedArray.getDimensionPixelOffset(R.styleable.DrawableTextView_rightdrawable_width, -1);
            int righth = typedArray.getDimensionPixelOffset(R.styleable.DrawableTextView_rightdrawable_height, -1);
            if (sizeWrap.checkWidthAndHeight(width, height, rightw, righth)) {
                rightDrawable.setBounds(0, 0, sizeWrap.width, sizeWrap.height);
            } else {
                throw new IllegalArgumentException("error right drawable size setting");
            }
        }

        Drawable topDrawable = typedArray.getDrawable(R.styleable.DrawableTextView_top_drawable);

        if (null != topDrawable) {
            int topw = typedArray.getDimensionPixelOffset(R.styleable.DrawableTextView_topdrawable_width, -1);
            int toph = typedArray.getDimensionPixelOffset(R.styleable.DrawableTextView_topdrawable_height, -1);
            if (sizeWrap.checkWidthAndHeight(width, height, topw, toph)) {

                topDrawable.setBounds(0, 0, sizeWrap.width, sizeWrap.height);

            } else {
                throw new IllegalArgumentException("error top drawable size setting");
            }
        }

        Drawable bottomDrawable = typedArray.getDrawable(R.styleable.DrawableTextView_bottom_drawable);
        if (null != bottomDrawable) {
            int bottomw = typedArray.getDimensionPixelOffset(R.styleable.DrawableTextView_bottomdrawable_width, -1);
            int bottomh = typedArray.getDimensionPixelOffset(R.styleable.DrawableTextView_bottomdrawable_height, -1);
            if (sizeWrap.checkWidthAndHeight(width, height, bottomw, bottomh)) {
                bottomDrawable.setBounds(0, 0, sizeWrap.width, sizeWrap.height);

            } else {
                throw new IllegalArgumentException("error bottom drawable size setting");
            }
        }
        // Sides without a drawable pass null, which leaves that side empty.
        setCompoundDrawables(leftDrawable, topDrawable, rightDrawable, bottomDrawable);
        // Recycling releases the TypedArray; none of its values are read after this point.
        typedArray.recycle();
    }

    public void setLeftDrawable(int res) {
        // Each setter uses the shared width and height, or the drawable's own size when those are
        // unset, not per-side sizes, and clears the other three drawables.
        Drawable drawable = getContext().getDrawable(res);
        if (drawable != null) {
            drawable.setBounds(0, 0, width > 0 ? width : drawable.getIntrinsicWidth(), height > 0 ? height : drawable.getIntrinsicHeight());
            setCompoundDrawables(drawable, null, null, null);
        }
    }

    public void setRightDrawable(int res) {
        Drawable drawable = getContext().getDrawable(res);
        if (drawable != null) {
            drawable.setBounds(0, 0, width > 0 ? width : drawable.getIntrinsicWidth(), height > 0 ? height : drawable.getIntrinsicHeight());
            setCompoundDrawables(null, null, drawable, null);
        }
    }

    public void setTopDrawable(int res) {
        Drawable drawable = getContext().getDrawable(res);
        if (drawable != null) {
            drawable.setBounds(0, 0, width > 0 ? width : drawable.getIntrinsicWidth(), height > 0 ? height : drawable.getIntrinsicHeight());
            setCompoundDrawables(null, drawable, null, null);
        }
    }


    /**
     * Resolves the size for one drawable and holds the result in width and height until the next
     * call.
     */
    public static class SizeWrap {
        int width = 0;
        int height = 0;

        public boolean checkWidthAndHeight(int width, int height, int leftW, int leftH) {
            //既可以单独设置每个drawable的宽和高，也可以统一设置drawable_width和drawable_height，单独设置优先
            this.width = 0;
            this.height = 0;
            boolean error = true;
            // A per-side size wins when both of its values are positive: leftW=30 and leftH=30
            // give 30x30, whatever the shared pair is.
            if (leftW > 0 && leftH > 0) {
                this.width = leftW;
                this.height = leftH;
            } else {
                // The shared pair is used only when neither per-side value was set. A shared 20x20
                // with no left sizes gives 20x20, but leftW=30 with leftH unset (-1) fails, as
                // does any case where the shared pair is not positive.
                if (leftW == -1 && leftH == -1 && width > 0 && height > 0) {
                    this.width = width;
                    this.height = height;
                } else {
                    error = false;
                }
            }
            // true means a size was resolved and is now held in width and height.
            return error;
        }
    }

}
