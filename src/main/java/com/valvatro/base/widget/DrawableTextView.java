/*
 * Text view that reads per-side drawables and their sizes from XML attributes and applies them
 * with explicit bounds. init() first reads a shared drawable_width/drawable_height pair. For each
 * side it then calls sized(), which loads that side's drawable, asks
 * DrawableRadioButtonWH.SizeWrap to settle the final width and height from the shared and per-side
 * values, and sets the bounds; a rejected combination throws. The shared size is kept in fields,
 * so setLeftDrawable and setTopDrawable can size drawables set later in code through load().
 */
package com.valvatro.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.valvatro.base.R;

/**
 * TextView whose compound drawables can be given a size (styleable DrawableTextView, the same
 * attributes and size rules as {@link DrawableRadioButtonWH}).
 */
public class DrawableTextView extends AppCompatTextView {

    /**
     * -1 means unset; it stays -1 for views built without attributes, so load() then falls back to
     * the drawable's intrinsic size.
     */
    private int width = -1;
    private int height = -1;

    /**
     * Skips init(), so no attributes are read and width and height remain -1.
     */
    public DrawableTextView(Context context) {
        super(context);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DrawableTextView);
        width = typedArray.getDimensionPixelOffset(R.styleable.DrawableTextView_drawable_width, -1);
        height = typedArray.getDimensionPixelOffset(R.styleable.DrawableTextView_drawable_height, -1);
        // One SizeWrap is reused for all four sides: each check overwrites its width and height
        // fields, and sized() reads them straight after, before the next side runs.
        DrawableRadioButtonWH.SizeWrap sizeWrap = new DrawableRadioButtonWH.SizeWrap();
        // Sides without a drawable attribute keep what android:drawableXxx gave them.
        Drawable[] drawables = getCompoundDrawables();
        Drawable left = sized(typedArray, sizeWrap, "left", R.styleable.DrawableTextView_left_drawable,
                R.styleable.DrawableTextView_leftdrawable_width, R.styleable.DrawableTextView_lefttdrawable_height);
        Drawable top = sized(typedArray, sizeWrap, "top", R.styleable.DrawableTextView_top_drawable,
                R.styleable.DrawableTextView_topdrawable_width, R.styleable.DrawableTextView_topdrawable_height);
        Drawable right = sized(typedArray, sizeWrap, "right", R.styleable.DrawableTextView_right_drawable,
                R.styleable.DrawableTextView_rightdrawable_width, R.styleable.DrawableTextView_rightdrawable_height);
        Drawable bottom = sized(typedArray, sizeWrap, "bottom", R.styleable.DrawableTextView_bottom_drawable,
                R.styleable.DrawableTextView_bottomdrawable_width, R.styleable.DrawableTextView_bottomdrawable_height);
        // Recycled only after all four sides have read their values from the array.
        typedArray.recycle();
        // setCompoundDrawables, unlike its WithIntrinsicBounds variant, keeps the bounds already
        // set on each drawable.
        setCompoundDrawables(left != null ? left : drawables[0], top != null ? top : drawables[1],
                right != null ? right : drawables[2], bottom != null ? bottom : drawables[3]);
    }

    private Drawable sized(TypedArray typedArray, DrawableRadioButtonWH.SizeWrap sizeWrap, String side,
                           int drawableIndex, int widthIndex, int heightIndex) {
        Drawable drawable = typedArray.getDrawable(drawableIndex);
        if (drawable != null) {
            int w = typedArray.getDimensionPixelOffset(widthIndex, -1);
            int h = typedArray.getDimensionPixelOffset(heightIndex, -1);
            // A false result aborts inflation with an exception that names the side.
            if (!sizeWrap.checkWidthAndHeight(width, height, w, h)) {
                throw new IllegalArgumentException("error " + side + " drawable size setting");
            }
            drawable.setBounds(0, 0, sizeWrap.width, sizeWrap.height);
        }
        return drawable;
    }

    /**
     * Replaces all four compound drawables, so any existing top, right or bottom drawable is
     * cleared.
     */
    public void setLeftDrawable(int res) {
        setCompoundDrawables(load(res), null, null, null);
    }

    public void setTopDrawable(int res) {
        setCompoundDrawables(null, load(res), null, null);
    }

    /**
     * The drawable at drawable_width x drawable_height, or at its own size when those are unset.
     */
    private Drawable load(int res) {
        Drawable drawable = getContext().getDrawable(res);
        if (drawable != null) {
            if (width > 0 && height > 0) {
                drawable.setBounds(0, 0, width, height);
            } else {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
        }
        return drawable;
    }
}
