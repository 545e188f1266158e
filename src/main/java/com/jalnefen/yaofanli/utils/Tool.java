/*
 * Activity and keyboard helpers: screen size in pixels, hiding the keyboard for the focused view,
 * and forcing the soft keyboard open, with the input method service taken from the application
 * context.
 */
package com.jalnefen.yaofanli.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class Tool {
    /**
     * 屏幕宽高
     */
    public static Point getDisplayMetrics(Activity activity) {
        Point point = new Point();
        // getSize fills the point with the display's usable width and height in pixels.
        activity.getWindowManager().getDefaultDisplay().getSize(point);
        return point;
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // Without a focused view there is no window token to hide from, so nothing happens.
        if (view != null) {
            getInputMethodManager().hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showInputMethod() {
        // toggleSoftInput flips the current state, so calling it while the keyboard is already
        // shown can hide it.
        getInputMethodManager().toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    private static InputMethodManager getInputMethodManager() {
        return (InputMethodManager) UIUtils.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
