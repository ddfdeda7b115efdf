/*
 * Produces random UUID strings and human-readable byte sizes.
 */
package com.pelredor.car.expressside.utils;

import java.util.Locale;
import java.util.UUID;

public class StringUtils {

    public static String randomUUID() {
        return UUID.randomUUID().toString();
    }

    /**
     * 字节数转为可读大小，如 "1.50MB"
     */
    public static String getDataSize(long size) {
        String[] units = {"B", "KB", "MB", "GB"};
        double s = size;
        int i = 0;
        // Divides by 1024 until below 1024 or at GB, e.g. 1572864 → 1536 → 1.5 giving "1.50MB";
        // negative sizes stay in bytes.
        while (s >= 1024 && i < units.length - 1) {
            s /= 1024;
            i++;
        }
        return String.format(Locale.US, "%.2f%s", s, units[i]);
    }
}
