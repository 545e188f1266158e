/*
 * WebView that reports after each scroll whether its content is at the very top, so a
 * pull-to-refresh container can decide whether to allow a pull.
 */
package com.jalnefen.yaofanli.widget;

import android.content.Context;
import android.webkit.WebView;
import android.widget.ViewFlipper;

/**
 * 告诉下拉刷新是否已滚动到顶部的WebView
 */
public class MyWebView extends WebView {
    private ViewFlipper mViewFlipper;
    private OnCanRefreshListener mListener;

    public MyWebView(Context context, ViewFlipper viewFlipper) {
        super(context);
        mViewFlipper = viewFlipper;
    }

    public void setOnCanRefreshListener(OnCanRefreshListener listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // t is the new vertical scroll offset, so only 0 reports true and t = 1 already reports
        // false; nothing is reported until the first scroll change.
        if (mListener != null) mListener.canRefresh(t == 0);
    }

    public interface OnCanRefreshListener {
        void canRefresh(boolean canRefresh);
    }
}
