/*
 * Formats a double with exactly two decimals and a dot separator, for example 3.456 gives "3.46".
 */
package com.pelredor.car.expressside.utils;

import java.util.Locale;

public class DecimalPointUtils {

    /**
     * 保留两位小数
     */
    public static String toDecimalPoint(double d) {
        return String.format(Locale.US, "%.2f", d);
    }
}
