package com.valvatro.qtchat.video.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short and long toasts for the video and wallet screens.
 */
public class ToastUtils {

    /**
     * Shows a short toast. Like any Toast, call it from a thread that has a Looper.
     */
    public static void s(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void l(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
