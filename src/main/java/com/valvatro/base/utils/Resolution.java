/*
 * Scales layout sizes designed for a 640x1136 reference screen to the real screen, and converts
 * between dp, sp and pixels. init() copies the display metrics into static fields once. The
 * scaling helpers then multiply a design value by screenW/640 for horizontal values or
 * screenH/1136 for vertical ones, and write the result into the view's existing LayoutParams or
 * padding. Because this state is static and shared, init() must run before any scaling call, or
 * the ratios are 0 and every scaled size becomes 0.
 */
package com.valvatro.base.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class Resolution {
    public int getEncodingSizeLevel() {
        return 7;
    }
    public static float width = 640f;// 基准宽度
    public static float height = 1136f;// 基准高度

    public static int screenH;
    public static int screenW;
    public static float density;// 屏幕密度（0.75 / 1.0 / 1.5：）
    private static Resolution resolution;
    public static float scaledDensity;// 缩放密度

    public void init(Context context) {
        if (context == null)
            return;
        // Metrics are read only while either size is still 0, so later calls, for example after a
        // rotation, keep the first values.
        if (screenW == 0 || screenH == 0) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            screenW = metrics.widthPixels;
            screenH = metrics.heightPixels;
            density = metrics.density;
            String result = "分辨率：" + screenW + "/" + screenH + "/" + density;
            Log.i("xlc", result);
            scaledDensity = metrics.scaledDensity;

        }
    }

    /**
     * Lazy singleton whose instance has no fields of its own; it only gives access to the instance
     * methods, which read the shared static metrics.
     */
    public synchronized static Resolution getInstance() {
        if (resolution == null)
            resolution = new Resolution();
        return resolution;
    }

    private static float getRateOfWidth() {
        return screenW / width;
    }

    private static float getRateOfHeight() {
        return screenH / height;
    }

    public static int getRateWidth(int px) {
        // -1 and -2 are ViewGroup.LayoutParams MATCH_PARENT and WRAP_CONTENT, which pass through
        // unscaled. Other values are multiplied and truncated: on a 1080-pixel-wide screen the
        // ratio is 1080/640 = 1.6875, so 100 becomes 168.
        if (px != -2 && px != -1) {
            return (int) (px * getRateOfWidth());
        }
        return px;
    }

    public static int getRateHeight(int px) {
        // Same rule with screenH/1136: on a 1920-pixel-tall screen, 100 becomes (int) 169.01 =
        // 169.
        if (px != -2 && px != -1) {
            return (int) (px * getRateOfHeight());
        }
        return px;
    }


    /**
     * 设置view的宽和高
     *
     * @param view   view
     * @param width  宽度
     * @param height 高度
     */
    public void setViewParms(View view, int width, int height) {
        ViewGroup.LayoutParams parms = view.getLayoutParams();
        // The view must already have LayoutParams, from inflation or from being added to a parent.
        // Width and height scale by separate ratios, so the design aspect ratio holds only when
        // the two ratios are equal.
        parms.width = getRateWidth(width);
        parms.height = getRateHeight(height);
        view.setLayoutParams(parms);
    }

    /**
     * 设置view的宽和高
     *
     * @param view   view
     * @param width  宽度
     * @param height 高度
     */
    public void setViewParms1(View view, int width, int height) {
        ViewGroup.LayoutParams parms = view.getLayoutParams();
        parms.width = getRateWidth(width);
        // Only the width is scaled; height is used as raw pixels.
        parms.height = height;
        view.setLayoutParams(parms);
    }

    /**
     * 设置view的宽和高
     *
     * @param view   view
     * @param width  宽度
     * @param height 高度
     */
    public void setViewParms2(View view, int width, int height) {
        ViewGroup.LayoutParams parms = view.getLayoutParams();
        int lengthW = getRateWidth(width);
        int lengthH = getRateHeight(height);
        // Taking the smaller scaled side keeps the view square: 100x100 on a 1080x1920 screen
        // gives min(168, 169) = 168 for both sides.
        int length = Math.min(lengthW, lengthH);
        parms.height = parms.width = length;
        view.setLayoutParams(parms);
    }

    /**
     * 设置view的高
     *
     * @param view       view
     * @param viewHeight 高度
     */
    public void setViewHeight1(View view, int viewHeight) {
        ViewGroup.LayoutParams parms = view.getLayoutParams();
        // Raw pixel height, not scaled, unlike setViewHeight.
        parms.height = viewHeight;
        view.setLayoutParams(parms);
    }

    /**
     * 设置view的高
     *
     * @param view       view
     * @param viewHeight 高度
     */
    public void setViewHeight(View view, int viewHeight) {
        ViewGroup.LayoutParams parms = view.getLayoutParams();
        parms.height = getRateHeight(viewHeight);
        view.setLayoutParams(parms);
    }

    /**
     * 设置view的宽
     *
     * @param view      view
     * @param viewWidth 宽度
     */
    public static void setViewWidth(View view, int viewWidth) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = getRateWidth(viewWidth);
        view.setLayoutParams(layoutParams);
    }

    /**
     * 设置圆型view的高和宽
     *
     * @param view      view
     * @param viewWidth 宽度
     */
    public void setCircle(View view, int viewWidth) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Both sides use the width ratio, so the view stays square whatever the screen's aspect
        // ratio.
        layoutParams.width = getRateWidth(viewWidth);
        layoutParams.height = getRateWidth(viewWidth);
        view.setLayoutParams(layoutParams);
    }

    /**
     * 设置view的margin
     *
     * @param view
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    public static void setViewMargin(View view, int left, int top, int right, int bottom) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // setMargins exists only on MarginLayoutParams subclasses, so each supported parent type
        // is cast before use, and params of any other type keep their margins. Horizontal margins
        // scale by width and vertical margins by height.
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
            params.setMargins(getRateWidth(left), getRateHeight(top),
                    getRateWidth(right), getRateHeight(bottom));
        } else if (layoutParams instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutParams;
            params.setMargins(getRateWidth(left), getRateHeight(top),
                    getRateWidth(right), getRateHeight(bottom));
        } else if (layoutParams instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
            params.setMargins(getRateWidth(left), getRateHeight(top),
                    getRateWidth(right), getRateHeight(bottom));
        }
        // Reassigning the params makes the view request a new layout, so the changed values take
        // effect.
        view.setLayoutParams(layoutParams);
    }

    /**
     * 设置view的padding
     *
     * @param view
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    public void setViewPadding(View view, int left, int top, int right, int bottom) {

        // All four sides scale by the height ratio, so horizontal padding follows the screen
        // height, not its width.
        view.setPadding(getRateHeight(left), getRateHeight(top),
                getRateHeight(right), getRateHeight(bottom));
    }

    public void setViewMarginTop(View view, int top) {
        if (view == null) return;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
            // setMargins replaces all four margins, so left, right and bottom are reset to 0, and
            // top is taken as raw pixels, unscaled.
            params.setMargins(0, top, 0, 0);
        } else if (layoutParams instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutParams;
            params.setMargins(0, top, 0, 0);
        } else if (layoutParams instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
            params.setMargins(0, top, 0, 0);
        }
    }

    public void setViewMarginLeft(View view, int left) {
        if (view == null) return;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null && layoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
            // Applies only to RelativeLayout parents; the other margins are reset to 0, and left
            // is raw pixels.
            params.setMargins(left, 0, 0, 0);
        }
    }

    public void setViewMarginRight(View view, int right) {
        if (view == null) return;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null && layoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
            // Only RelativeLayout params change, and the other three margins become 0.
            params.setMargins(0, 0, right, 0);
        }
    }

    public int dp2px(float dpValue) {
        // Adding 0.5 before truncating rounds positive results to the nearest pixel: with density
        // 2.75, 10dp gives 27.5 + 0.5 = 28. The result depends on init() having set density.
        return (int) (dpValue * density + 0.5f);
    }

    public int px2dp(float pxValue) {
        return (int) (pxValue / density + 0.5f);
    }

    public int sp2px(float spValue) {
        // scaledDensity includes the user's font scale, so text sizes follow the system font
        // setting.
        return (int) (spValue * scaledDensity + 0.5f);
    }

    public int px2sp(float pxValue) {
        return (int) (pxValue / scaledDensity + 0.5f);
    }

    public void setCustomHeight(View view, int viewHeight) {
        ViewGroup.LayoutParams parms = view.getLayoutParams();
        parms.height = getRateHeight(viewHeight);
        view.setLayoutParams(parms);
    }

    public int getDaviceWidth(Context context) {
        // Reads the live metrics on each call, independent of the values cached by init().
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public int getDaviceHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
