/*
 * View callbacks for the home presenter: show a message, or start an update from an APK URL.
 */
package com.jalnefen.yaofanli.ui.contract;

public interface WebViewContract {
    interface View {
        void showTips(String msg);

        void updateApp(String apkUrl);
    }
}
