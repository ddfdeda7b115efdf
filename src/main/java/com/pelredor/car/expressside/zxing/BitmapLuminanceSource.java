/*
 * Copies every ARGB pixel once in the constructor, reduces each to an 8-bit gray value with alpha
 * ignored, and serves rows and the whole matrix from that one array.
 */
package com.pelredor.car.expressside.zxing;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

/**
 * 把 Bitmap 的像素转为亮度数据供 ZXing 解码
 */
public class BitmapLuminanceSource extends LuminanceSource {

    private final byte[] luminances;

    public BitmapLuminanceSource(Bitmap bitmap) {
        super(bitmap.getWidth(), bitmap.getHeight());
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        luminances = new byte[w * h];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            // (R + 2G + B) / 4 weights green double; white gives 1020 / 4 = 255, stored as byte
            // -1, which is read back unsigned.
            luminances[i] = (byte) ((((p >> 16) & 0xff) + 2 * ((p >> 8) & 0xff) + (p & 0xff)) / 4);
        }
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        int w = getWidth();
        // A caller's buffer is reused when it is long enough, otherwise a new one is allocated.
        if (row == null || row.length < w) {
            row = new byte[w];
        }
        // Row y starts at offset y * width in the row-major array.
        System.arraycopy(luminances, y * w, row, 0, w);
        return row;
    }

    @Override
    public byte[] getMatrix() {
        // Returns the internal array itself, so a caller that writes to it changes what later
        // getRow calls return.
        return luminances;
    }
}
