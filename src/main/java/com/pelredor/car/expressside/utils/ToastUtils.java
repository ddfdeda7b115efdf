/*
 * error, success and info all delegate to showToast and look the same; Toast.makeText needs a
 * thread with a Looper, normally the main thread.
 */
package com.pelredor.car.expressside.utils;

import android.widget.Toast;

import com.pelredor.car.expressside.App;

/**
 * 短提示，使用应用的Context，调用方无需传入Context
 */
public class ToastUtils {

    public static void showToast(String msg) {
        Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void error(String msg) {
        showToast(msg);
    }

    public static void success(String msg) {
        showToast(msg);
    }

    public static void info(String msg) {
        showToast(msg);
    }
}
