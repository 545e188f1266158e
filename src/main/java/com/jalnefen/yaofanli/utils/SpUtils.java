/*
 * Reads and writes string settings in one private preferences file named "config", opened from the
 * application context on every call.
 */
package com.jalnefen.yaofanli.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtils {
    private static SharedPreferences getSp() {
        return UIUtils.getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return getSp().getString(key, defValue);
    }

    public static void setString(String key, String value) {
        // apply() writes to disk in the background, but a getString right after it already sees
        // the new value.
        getSp().edit().putString(key, value).apply();
    }
}
