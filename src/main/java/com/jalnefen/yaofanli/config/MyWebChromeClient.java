/*
 * Ends the SpringView refresh and load-more animation once the WebView reports progress 100, which
 * ties the pull-to-refresh widget to page loading.
 */
package com.jalnefen.yaofanli.config;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.liaoinstan.springview.widget.SpringView;

/**
 * 页面加载完成时结束下拉刷新
 */
public class MyWebChromeClient extends WebChromeClient {
    private Activity mActivity;
    private SpringView mSpringView;

    public MyWebChromeClient(Activity activity, SpringView springView) {
        mActivity = activity;
        mSpringView = springView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (newProgress == 100) {
            mSpringView.onFinishFreshAndLoad();
        }
    }
}
