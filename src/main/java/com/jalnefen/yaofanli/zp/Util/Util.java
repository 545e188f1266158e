/*
 * Walks a context's chain of wrapped base contexts to find the Activity it belongs to, returning
 * null when the chain ends without one, as it does for the application context.
 */
package com.jalnefen.yaofanli.zp.Util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class Util {
    /**
     * context 所在的Activity，没有时为null
     */
    public static Activity findActivity(Context context) {
        // Each ContextWrapper is unwrapped one level; reaching a context that is not a wrapper
        // ends the loop.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
