/*
 * Accepts exactly 11 digits, a 1 followed by 3-9; null answers false.
 */
package com.pelredor.car.expressside.utils;

public class PhoneUtil {

    /**
     * 大陆11位手机号
     */
    public static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches("^1[3-9]\\d{9}$");
    }
}
