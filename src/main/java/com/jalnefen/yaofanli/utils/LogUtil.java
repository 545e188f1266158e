/*
 * Logs any object at error level under the given tag; a null message prints as "null".
 */
package com.jalnefen.yaofanli.utils;

import android.util.Log;

public class LogUtil {
    public static void E(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
