/*
 * Formats a millisecond timestamp string as a minute-precision date in the default time zone; a
 * null, empty or non-numeric stamp makes Long.parseLong throw NumberFormatException.
 */
package com.pelredor.car.expressside.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * 毫秒时间戳（字符串）转 "yyyy-MM-dd HH:mm"
     */
    public static String stampToDate(String stamp) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(Long.parseLong(stamp)));
    }
}
