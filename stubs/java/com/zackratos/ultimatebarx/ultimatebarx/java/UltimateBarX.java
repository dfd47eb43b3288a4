/* Stand-in for UltimateBarX (com.zackratos.ultimatebarx, Java facade), not the real library: only the
   status-bar calls the app makes; apply() sets the status bar colour and flags on the activity's window. */
package com.zackratos.ultimatebarx.ultimatebarx.java;

import android.graphics.Color;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

public class UltimateBarX {

    public static Operator statusBarOnly(FragmentActivity activity) {
        return new Operator(activity);
    }

    /** Settings of the status bar, applied by {@link #apply()}. */
    public static class Operator {
        private final FragmentActivity activity;
        private boolean fitWindow;
        private boolean light;
        private int color = Color.TRANSPARENT;

        Operator(FragmentActivity activity) {
            this.activity = activity;
        }

        /** true: the content starts below the status bar; false: it is drawn under it. */
        public Operator fitWindow(boolean fitWindow) {
            this.fitWindow = fitWindow;
            return this;
        }

        /** true: dark status bar icons (for a light bar). */
        public Operator light(boolean light) {
            this.light = light;
            return this;
        }

        public Operator transparent() {
            this.color = Color.TRANSPARENT;
            return this;
        }

        public Operator color(int color) {
            this.color = color;
            return this;
        }

        public void apply() {
            Window window = activity.getWindow();
            window.setStatusBarColor(color);
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            if (fitWindow) {
                flags &= ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else {
                flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            }
            if (light) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }
}
