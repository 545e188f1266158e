/*
 * Robolectric tests for the home tab, a WebView inside MainActivity. launch builds MainActivity,
 * takes the WebView from the ViewFlipper and waits until the keywords preference is filled, so
 * each test starts after that startup request. Link handling is tested by handing URLs directly to
 * the WebViewClient's shouldOverrideUrlLoading. The clipboard, sensor, dialog and touch helpers
 * feed input to the activity the same way the system would. loginAndLaunch copies the stored login
 * cookie into CookieManager before launch, so the site opens logged in.
 */
package com.jalnefen.yaofanli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.jalnefen.yaofanli.event.JumpWebEvent;
import com.jalnefen.yaofanli.http.RxBus;
import com.jalnefen.yaofanli.http.download.DownLoadService;
import com.jalnefen.yaofanli.receiver.GuardReceiver1;
import com.jalnefen.yaofanli.receiver.GuardReceiver2;
import com.jalnefen.yaofanli.service.ProcessService;
import com.jalnefen.yaofanli.ui.AdActivity;
import com.jalnefen.yaofanli.ui.QrActivity;
import com.jalnefen.yaofanli.utils.Constants;
import com.jalnefen.yaofanli.utils.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.time.Duration;
import java.util.List;

/**
 * The home tab: WebViewFragment in MainActivity.
 */
public class HomeTest extends AppTestBase {
    /**
     * The home page URL, which is also the base for the links the tests follow.
     */
    private static final String SITE = Constants.BASE_URL + "/m/index.php";
    /**
     * The URL the home loads when it wants the user to log in.
     */
    private static final String LOGIN = SITE + "?mod=user&act=login";
    private ActivityController<MainActivity> controller;
    private Activity activity;
    private WebView webView;

    private void launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The WebView is the ViewFlipper's first child.
        webView = (WebView) ((ViewFlipper) activity.findViewById(R.id.viewFlipper)).getChildAt(0);
        waitFor(() -> !SpUtils.getString("keywords", "").isEmpty());
    }

    private void loginAndLaunch() {
        login("13800000001", "123456");
        // The cookie is set before launch so the first page load already carries it.
        CookieManager.getInstance().setCookie(LOGIN, SpUtils.getString("userinfo_cookies", ""));
        launch();
    }

    /**
     * The shown dialog that holds a view with the text.
     */
    private static Dialog dialogWith(String text) {
        // find runs again after the wait so the caller gets the dialog itself.
        waitFor(() -> find(text) != null);
        return find(text);
    }

    private static Dialog find(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // getShownDialogs also keeps dialogs that were dismissed, hence the isShowing check.
            if (dialog.isShowing() && withText(dialog.getWindow().getDecorView(), text) != null) return dialog;
        }
        return null;
    }

    private boolean click(String url) {
        // Returns whether the client takes the URL over; most tests only look at its side effects.
        return shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url);
    }

    private void copy(String text) {
        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("t", text));
    }

    private String clipboard() {
        // Assumes a clip has been set; with none, getPrimaryClip returns null and this throws.
        return ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    private void shake() {
        // One reading of 30 on x, with gravity on z, is enough to count as a shake in these tests.
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[]{30, 0, 9.8f}).build());
    }

    private static void addAccelerometer() {
        // Static and used before launch, so the sensor exists when listeners register.
        shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE))
                .addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
    }

    private void pull(int fromY, int toY) {
        // Down and up share one start time, with the up 300 ms later and no move events in
        // between.
        long t = SystemClock.uptimeMillis();
        // Example: pull(10, 30) drags 20 px, which does not reload, while pull(10, 400) drags 390
        // px, which does.
        activity.findViewById(R.id.springView).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        activity.findViewById(R.id.springView).dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void siteLoadsRefreshesAndBackWalksHistoryThenAsksAgain() {
        launch();
        assertEquals(SITE, shadowOf(webView).getLastLoadedUrl());
        pull(10, 30);
        assertEquals(0, shadowOf(webView).getReloadInvocations());
        pull(10, 400);
        assertEquals(1, shadowOf(webView).getReloadInvocations());
        // With history entries, back steps the WebView back instead of leaving.
        shadowOf(webView).pushEntryToHistory(SITE + "?page=2");
        shadowOf(webView).pushEntryToHistory(SITE + "?page=3");
        activity.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        // Without history, the first back press only shows the exit hint and leaves the activity
        // open.
        shadowOf(webView).setCanGoBack(false);
        activity.onBackPressed();
        assertEquals("再按一次退出", toast());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void linksCopyStoreAndClearTheAccountAndCookies() {
        launch();
        // A link in the custom scheme puts its percent-decoded text on the clipboard.
        click("yaofl://%E4%BD%A0%E5%A5%BD");
        assertEquals("你好", clipboard());
        // A loginusername parameter is stored as the account, also when other parameters follow
        // it.
        click(SITE + "?mod=user&loginusername=13800000001");
        assertEquals("13800000001", SpUtils.getString("account", ""));
        click(SITE + "?mod=user&loginusername=13800000002&from=app");
        assertEquals("13800000002", SpUtils.getString("account", ""));
        // The exit action clears the stored account.
        click(SITE + "?mod=user&act=exit");
        assertEquals("", SpUtils.getString("account", ""));
        CookieManager.getInstance().setCookie(SITE, "userlogininfo=abc");
        // Finishing a page copies the site's cookies into the userinfo_cookies preference.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, SITE);
        assertTrue(SpUtils.getString("userinfo_cookies", "").contains("userlogininfo=abc"));
        // A sticky JumpWebEvent makes the home load the login page.
        RxBus.getDefault().postSticky(new JumpWebEvent());
        waitFor(() -> LOGIN.equals(shadowOf(webView).getLastLoadedUrl()));
        // a closed home page no longer follows the event
        click(SITE + "?page=2");
        // After destroy the event must not change the page, so the last URL stays on page 2.
        controller.destroy();
        RxBus.getDefault().postSticky(new JumpWebEvent());
        // Runs any posted work that the event could have triggered.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SITE + "?page=2", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void copiedShopCodeShowsTheRebateDialogWhoseButtonBuys() {
        loginAndLaunch();
        // With an account stored, the copied code is looked up straight away.
        SpUtils.setString("account", "13800000001");
        copy("打开淘宝 ￥Dress01￥");
        Dialog dialog = dialogWith("碎花雪纺连衣裙");
        assertEquals("去淘宝购买", ((TextView) dialog.findViewById(R.id.dialog_button)).getText().toString());
        dialog.findViewById(R.id.dialog_button).performClick();
        // Without the shop app installed, the buy button only shows this toast.
        assertEquals("您还没有安装淘宝或天猫客户端,请先下载", toast());
    }

    @Test
    public void withoutStoredAccountTheCookieAccountIsAskedFirstAndUnknownCodeFindsSame() {
        loginAndLaunch();
        // An empty account makes the home take the account from the cookie before looking up the
        // code.
        SpUtils.setString("account", "");
        copy("￥Unknown9￥");
        dialogWith("没有返利  找同款").findViewById(R.id.dialog_button).performClick();
        // The find-same button copies the code with a prefix.
        assertEquals("找同款￥Unknown9￥", clipboard());
    }

    @Test
    public void textWithoutKeywordAndCodeWithoutLoginAskNothingOrTheLogin() {
        launch();
        copy("hello");
        // Two seconds pass with a plain text on the clipboard and no dialog appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(find("没有返利  找同款"));
        // A code copied without a login gives a toast and the login page instead of a lookup.
        copy("￥Dress01￥");
        waitFor(() -> "您还未登陆".equals(toast()));
        waitFor(() -> LOGIN.equals(shadowOf(webView).getLastLoadedUrl()));
    }

    @Test
    public void shakeVibratesAndLoadsTheRewardPage() {
        addAccelerometer();
        loginAndLaunch();
        // This link turns shake detection on for the page.
        click(SITE + "?type=yaoyiyao");
        shake();
        assertNotNull(shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getPattern());
        // The reward page loads after a delay following the vibration.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        waitFor(() -> (Constants.BASE_URL + "/m/shake.php?reward=1").equals(shadowOf(webView).getLastLoadedUrl()));
        assertEquals("恭喜摇到0.50元红包", toast());
    }

    @Test
    public void shareSheetReportsTheOutcomeCopiesAndShowsTheQrCode() {
        loginAndLaunch();
        // The share link carries the percent-encoded target URL, title and QR image URL.
        click(SITE + "?type=fxtg&url=http%3A%2F%2Fs.cn%2Fa&title=T&codeurl=http%3A%2F%2Fs.cn%2Fq.png");
        Dialog sheet = dialogWith("复制链接");
        sheet.findViewById(R.id.tv_qq).performClick();
        // A failed QQ share is reported by toast.
        waitFor(() -> "QQ分享失败，已记录".equals(toast()));
        sheet.findViewById(R.id.tv_copy).performClick();
        // The copy button puts the decoded target URL on the clipboard.
        assertEquals("http://s.cn/a", clipboard());
        sheet.findViewById(R.id.tv_qrcode).performClick();
        Intent qr = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdActivity.class.getName(), qr.getComponent().getClassName());
        // The QR button opens AdActivity with the decoded image URL.
        assertEquals("http://s.cn/q.png", qr.getStringExtra("url"));
    }

    @Test
    public void scanAsksTheCameraAndCopiesTheResult() {
        // Camera permission is granted first, so the scan screen starts without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        loginAndLaunch();
        click(SITE + "?type=scan");
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(QrActivity.class.getName(), scan.getComponent().getClassName());
        // result_type and result_string are the extras the home reads back; the clipboard gets the
        // text behind a prefix.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("result_type", 1).putExtra("result_string", "abc"));
        assertEquals("扫一扫abc", clipboard());
    }

    @Test
    public void olderAppIsOfferedTheUpdateWhichDownloadsThePackage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        loginAndLaunch();
        ((AlertDialog) dialogWith("APP有新版本")).getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The home also starts ProcessService, which may be first in the service queue; it is
        // skipped.
        Intent download = shadowOf(activity).getNextStartedService();
        if (ProcessService.class.getName().equals(download.getComponent().getClassName())) {
            download = shadowOf(activity).getNextStartedService();
        }
        // handleIntent runs the download synchronously on the test thread.
        Robolectric.buildIntentService(DownLoadService.class, download).handleIntent();
        File apk = new File(activity.getExternalFilesDir(null), "yaofanli.apk");
        // The downloaded file is exactly as long as the text the test server serves for the
        // package.
        assertEquals("yaofanli package yaofanli-1.1.0.apk".length(), apk.length());
        // Once the download is done, an ACTION_VIEW intent is started to open the package.
        assertEquals(Intent.ACTION_VIEW, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }

    @Test
    public void processServiceStartedByTheHomeVibratesOnShake() {
        addAccelerometer();
        launch();
        // Launching the home starts ProcessService first.
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(ProcessService.class.getName(), service.getComponent().getClassName());
        // create lets the service register its sensor listener before the shake.
        Robolectric.buildService(ProcessService.class, service).create();
        shake();
        assertNotNull(shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getPattern());
    }

    @Test
    public void guardReceiversAreDeclared() {
        // Both receivers must be declared for BOOT_COMPLETED, in this order.
        List<ResolveInfo> receivers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryBroadcastReceivers(new Intent(Intent.ACTION_BOOT_COMPLETED), 0);
        assertEquals(GuardReceiver1.class.getName(), receivers.get(0).activityInfo.name);
        assertEquals(GuardReceiver2.class.getName(), receivers.get(1).activityInfo.name);
    }
}
