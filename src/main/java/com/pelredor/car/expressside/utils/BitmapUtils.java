/*
 * Scales a bitmap to an exact width and height with filtering, without keeping its aspect ratio.
 */
package com.pelredor.car.expressside.utils;

import android.graphics.Bitmap;

public class BitmapUtils {

    /**
     * 缩放到指定宽高
     */
    public static Bitmap zoomBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
