/*
 * Checks a mobile number loosely: null is rejected, and "13800000001" passes while "1380000" fails
 * on length.
 */
package com.solsavex.mobliegps1.utils;

public class RegexUtils {

    //简单验证手机号：1开头的11位数字
    public static boolean isMobileSimple(CharSequence input) {
        return input != null && input.toString().matches("1\\d{10}");
    }
}
