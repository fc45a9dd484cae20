/*
 * Writes info messages to logcat under one tag, either as given or built from a format and its
 * arguments.
 */
package com.pelvero.utils;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "Pelvero";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    /** The message is built with String.format. */
    public static void i(String format, Object... args) {
        Log.i(TAG, String.format(format, args));
    }
}
