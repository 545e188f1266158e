/*
 * Shows one web page in an in-app WebView under a navigation bar whose left button closes the
 * screen. JavaScript and DOM storage are switched on before the first load.
 */
package com.jalnefen.yaofanli.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalnefen.yaofanli.R;
import com.jalnefen.yaofanli.activities.base.BaseActivity;
import com.jalnefen.yaofanli.view.widget.NavBarBack;
import com.jalnefen.yaofanli.view.widget.NavBarBack_;

/**
 * 网页：标题 titleBar，地址 webUrl
 */
public class WebActivity_ extends BaseActivity {
    protected WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        NavBarBack_ navbar = (NavBarBack_) findViewById(R.id.mNavbar);
        navbar.setMiddleTitle(getIntent().getStringExtra("titleBar"));
        navbar.setOnMenuClickListener(new NavBarBack.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View view) {
                finish();
            }
        });
        mWebView = (WebView) findViewById(R.id.webView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to an outside browser.
        mWebView.setWebViewClient(new WebViewClient());
        loadUrl(getIntent().getStringExtra("webUrl"));
    }

    /**
     * Protected so a subclass can change how the start address is loaded.
     */
    protected void loadUrl(String url) {
        mWebView.loadUrl(url);
    }
}
