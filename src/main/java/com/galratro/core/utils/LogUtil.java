/*
 * Sends the union SDK's debug messages to logcat under one fixed tag.
 */
package com.galratro.core.utils;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "UnionSDK";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
