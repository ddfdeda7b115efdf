/*
 * Logs error-level messages under one fixed tag; String.valueOf turns a null message into "null".
 */
package com.pelredor.car.expressside.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "expressside";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
