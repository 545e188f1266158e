/*
 * Shows short toasts, falling back to the application context when the caller passes none.
 */
package com.jalnefen.yaofanli.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void show(Context context, String msg) {
        // A null context is replaced by the application context rather than failing.
        Toast.makeText(context == null ? UIUtils.getContext() : context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(String msg) {
        show(UIUtils.getContext(), msg);
    }
}
