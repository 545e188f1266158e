/*
 * Before each page load, copies cookies saved in preferences into the WebView cookie store for
 * that URL, then hands over to the parent's loadUrl.
 */
package com.jalnefen.yaofanli.vip.activity;

import android.webkit.CookieManager;

import com.jalnefen.yaofanli.activities.WebActivity_;
import com.jalnefen.yaofanli.utils.SpUtils;

/**
 * 带登录cookie打开的网页
 */
public class WebForVipGetActivity_ extends WebActivity_ {
    @Override
    protected void loadUrl(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        // The stored string is split on ';', so "a=1; b=2" gives "a=1" and "b=2" after trimming,
        // and blank pieces are skipped.
        for (String cookie : SpUtils.getString("userinfo_cookies", "").split(";")) {
            if (cookie.trim().length() > 0) {
                cookieManager.setCookie(url, cookie.trim());
            }
        }
        super.loadUrl(url);
    }
}
