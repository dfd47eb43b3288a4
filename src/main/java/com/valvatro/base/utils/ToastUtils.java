/*
 * Shows toasts either through one shared static Toast or through a fresh Toast per call in
 * showGeneralToast. The shared Toast has its text replaced on each call, so rapid messages
 * overwrite each other instead of queuing.
 */
package com.valvatro.base.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtils {
    private static Toast toast;

    public static Toast makeText(Context context, String text, int duration) {
        // The duration and context apply only when the shared Toast is first created; later calls
        // change only the text, and this method does not show it.
        if (toast == null)
            toast = Toast.makeText(context, text, duration);
        else
            toast.setText(text);
        return toast;
    }

    public static void showToast(Context context, String text, int duration) {
        // Null or empty text is skipped without touching the shared Toast.
        if (TextUtils.isEmpty(text))
            return;
        if (toast == null)
            toast = Toast.makeText(context, text, duration);
        else
            toast.setText(text);
        toast.show();
    }

    public static void showToast(Context context, String text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToast(final Context context, final int text) {
        showToast(context, context.getString(text), Toast.LENGTH_SHORT);
    }
    public static void showGeneralToast(Context context, String text) {
        showGeneralToast(context, text,Toast.LENGTH_SHORT);
    }

    public static void showGeneralToast(Context context, String text, int duration) {
        Toast.makeText(context,text, duration).show();
    }

}
