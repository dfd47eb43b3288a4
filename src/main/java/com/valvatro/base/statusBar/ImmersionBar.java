package com.valvatro.base.statusBar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Status/navigation bar settings for the window of a fragment's activity, applied by init(): the
 * content is laid out under a transparent status bar; the alphas darken the bars' colours.
 */
public class ImmersionBar {
    private final Fragment fragment;
    private float statusBarAlpha;
    private float navigationBarAlpha;
    private int navigationBarColor = Color.BLACK;
    private boolean statusBarDarkFont;

    private ImmersionBar(Fragment fragment) {
        this.fragment = fragment;
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment);
    }

    public ImmersionBar statusBarAlpha(float alpha) {
        this.statusBarAlpha = alpha;
        return this;
    }

    public ImmersionBar navigationBarAlpha(float alpha) {
        this.navigationBarAlpha = alpha;
        return this;
    }

    /**
     * @param colorRes a colour resource id
     */
    public ImmersionBar navigationBarColor(int colorRes) {
        // The colour is resolved right away, so the fragment must be attached; requireContext
        // throws otherwise.
        this.navigationBarColor = ContextCompat.getColor(fragment.requireContext(), colorRes);
        return this;
    }

    /**
     * @param darkFont dark status bar icons
     * @param alpha    status bar alpha used when dark icons are not possible (unused: API 23+)
     */
    public ImmersionBar statusBarDarkFont(boolean darkFont, float alpha) {
        this.statusBarDarkFont = darkFont;
        return this;
    }

    public void init() {
        Activity activity = fragment.getActivity();
        // A detached fragment has no window, so nothing is applied.
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // The status bar is transparent black at statusBarAlpha, e.g. 0.2 gives argb(51, 0, 0, 0).
        window.setStatusBarColor(blendBlack(Color.TRANSPARENT, statusBarAlpha));
        window.setNavigationBarColor(blendBlack(navigationBarColor, navigationBarAlpha));
        View decor = window.getDecorView();
        // The flags already on the window are kept. LAYOUT_FULLSCREEN draws content under the
        // status bar, and LAYOUT_STABLE keeps the insets steady while the bars show or hide.
        int flags = decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (statusBarDarkFont) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            // Cleared explicitly, so dark icons set earlier on the same window are undone.
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public void destroy() {
    }

    /**
     * The colour with black laid over it at the given alpha (0 = the colour itself).
     */
    private static int blendBlack(int color, float alpha) {
        // Alpha is taken as 0..1. White at 0.5 gives alpha round(127.5 + 127.5) = 255 and each
        // channel round(255 × 0.5) = 128, so 0xFF808080.
        float keep = 1f - alpha;
        int a = Math.round(Color.alpha(color) * keep + 255 * alpha);
        return Color.argb(a, Math.round(Color.red(color) * keep), Math.round(Color.green(color) * keep),
                Math.round(Color.blue(color) * keep));
    }
}
