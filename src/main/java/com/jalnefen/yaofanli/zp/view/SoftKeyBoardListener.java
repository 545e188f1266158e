/*
 * Reports soft keyboard show and hide by watching the window's visible height on every global
 * layout pass of the activity's decor view. setListener builds an instance whose only reference is
 * the layout listener it registers, then attaches the callback to it.
 */
package com.jalnefen.yaofanli.zp.view;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘显示和隐藏的监听：可见区域变矮超过200像素时为显示
 */
public class SoftKeyBoardListener {
    private int mVisibleHeight;
    private OnSoftKeyBoardChangeListener mListener;

    private SoftKeyBoardListener(Activity activity) {
        final View rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                // The first pass only records a baseline, since mVisibleHeight starts at 0.
                // Example: baseline 1800, then 1000 gives keyBoardShow(800) and a baseline of
                // 1000; back to 1800 gives keyBoardHide(800). Changes of 200 or less leave the
                // baseline unchanged.
                if (mVisibleHeight == 0) {
                    mVisibleHeight = visibleHeight;
                } else if (mVisibleHeight - visibleHeight > 200) {
                    if (mListener != null) mListener.keyBoardShow(mVisibleHeight - visibleHeight);
                    mVisibleHeight = visibleHeight;
                } else if (visibleHeight - mVisibleHeight > 200) {
                    if (mListener != null) mListener.keyBoardHide(visibleHeight - mVisibleHeight);
                    mVisibleHeight = visibleHeight;
                }
            }
        });
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        new SoftKeyBoardListener(activity).mListener = listener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
