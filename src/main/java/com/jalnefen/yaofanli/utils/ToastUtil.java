/*
 * Forwards to ToastUtils, showing a short toast through the application context.
 */
package com.jalnefen.yaofanli.utils;

public class ToastUtil {
    public static void showToast(String msg) {
        ToastUtils.show(msg);
    }
}
