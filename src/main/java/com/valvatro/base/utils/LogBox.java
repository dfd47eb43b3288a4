/*
 * Writes info-level messages to the Android log under one fixed tag.
 */
package com.valvatro.base.utils;

import android.util.Log;

/**
 * Log helper.
 */
public class LogBox {
    private static final String TAG = "LogBox";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
