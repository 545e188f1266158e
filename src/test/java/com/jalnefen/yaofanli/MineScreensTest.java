/*
 * Robolectric tests for the mine tab and the screens it opens: balance and its search, more tools,
 * settings, the poster and the web screens, plus the screen router and the storage permission
 * check. mineTab logs in, shows the tab and waits for the user's name; the tests then click its
 * views and build the started screens from their queued intents with next. opens turns a start
 * into "SimpleName extra" text so each route can be checked with one string. Waiting helpers from
 * the base class poll until server data shows before any assertion.
 */
package com.jalnefen.yaofanli;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalnefen.yaofanli.activities.WebActivity_;
import com.jalnefen.yaofanli.activities.base.BaseActivity;
import com.jalnefen.yaofanli.constants.CtrollerActivityList;
import com.jalnefen.yaofanli.intefaces.RefreshListener;
import com.jalnefen.yaofanli.mine.activity.*;
import com.jalnefen.yaofanli.mine.model.RefreshTitleEven;
import com.jalnefen.yaofanli.utils.Constants;
import com.jalnefen.yaofanli.utils.FileUtils;
import com.jalnefen.yaofanli.utils.SpUtils;
import com.jalnefen.yaofanli.vip.activity.WebForVipGetActivity_;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

public class MineScreensTest extends AppTestBase {
    /**
     * Set by mineTab and by the router test; started intents are read from it.
     */
    private MainActivity main;

    /** Logs in as the first user and shows the mine tab of MainActivity once it has its data. */
    private View mineTab() {
        login("13800000001", "123456");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(3).select();
        // The lambda writes through a one-element array because captured locals must be
        // effectively final.
        View[] page = new View[1];
        waitFor(() -> (page[0] = main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.main_pager + ":3").getView()) != null
                && texts(page[0]).contains("小明"));
        return page[0];
    }

    /** Taps the view and names the screen it started with one of its extras. */
    private static String opens(Activity from, View view, String extra) {
        // performClick returns true only when a click listener is attached.
        assertTrue(view.performClick());
        Intent next = shadowOf(from).getNextStartedActivity();
        // The regex drops the package: "com.a.BalanceActivity" with extra "pdd" gives
        // "BalanceActivity pdd"; a missing extra gives "null" and an empty one leaves a trailing
        // space.
        return next.getComponent().getClassName().replaceAll(".*\\.", "") + " " + next.getStringExtra(extra);
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Consumes the queued intent and builds the screen from it, so its extras reach the new
        // activity.
        return Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    private static View row(View root, String text) {
        // The row is the parent of the view that shows the text; the text must be on screen.
        return (View) withText(root, text).getParent();
    }

    private static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.nav_title)).getText().toString();
    }

    @Test
    public void mineTabShowsTheUserAndOpensItsScreens() throws Exception {
        View page = mineTab();
        waitForEquals(Arrays.asList("小明", "黄金会员 >", "设置", "12.50", "可提现", "3.20", "待结算", "88.00", "累计收益",
                "60.00", "已提现", "新手必看：怎样拿返利", "LV3", "淘宝", "2", "京东", "1", "拼多多", "1688", "商城", "1",
                "必备工具", "更多", "推广海报", "邀请好友", "收支明细", "会员特权"), () -> texts(page));
        assertEquals("BalanceActivity pdd", opens(main, page.findViewById(R.id.pdd_order), "typeOrder"));
        // The empty key names no extra, so only the screen name is checked.
        assertEquals("SettingActivity null", opens(main, page.findViewById(R.id.mine_setting), ""));
        assertEquals("MineMoreToolActivity ", opens(main, page.findViewById(R.id.look_more_tool), "type"));
        assertEquals("YaoqingActivity null", opens(main, page.findViewById(R.id.grade), ""));
        assertEquals("TuiguangActivity tg", opens(main, page.findViewById(R.id.rel334), "type"));
        assertEquals("WebActivity_ " + Constants.BASE_URL + "/m/level.php", opens(main, page.findViewById(R.id.ll_jingyan), "webUrl"));
        assertEquals("WebForVipGetActivity_ " + Constants.BASE_URL + "/m/vip.php", opens(main, row(page, "会员特权"), "webUrl"));
        assertEquals("WebActivity_ " + Constants.BASE_URL + "/m/article.php?id=1", opens(main, page.findViewById(R.id.advertisement_view), "webUrl"));
        // Three seconds move the advertisement on to the entry that opens the invite screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("YaoqingActivity null", opens(main, withText(page, "邀请好友得红包"), ""));

        TextView name = (TextView) page.findViewById(R.id.zhanghao);
        // The name is cleared so the wait proves a reload has filled it again.
        name.setText("");
        Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(page.findViewById(R.id.pull_recycler_view))).onRefresh();
        waitFor(() -> name.length() > 0);
        name.setText("");
        // A RefreshListener event with "fromWx" reloads the tab the same way the pull does.
        EventBus.getDefault().post(new RefreshListener(true, "fromWx"));
        waitFor(() -> name.length() > 0);
    }

    @Test
    public void balanceListsEachTabAndSearches() {
        View page = mineTab();
        page.findViewById(R.id.taobao_order).performClick();
        BalanceActivity balance = next(main, BalanceActivity.class);
        View root = balance.findViewById(android.R.id.content);
        // Waits until the records list has filled the screen, not just the title and the tabs.
        waitFor(() -> texts(root).contains("已结算") && texts(root).size() > 8);
        assertEquals("淘宝订单", title(balance));
        ((TabLayout) balance.findViewById(R.id.tabs)).getTabAt(2).select();
        waitFor(() -> records(balance, "done").equals(Arrays.asList("儿童保温杯  2.10  2026-11-20")));
        waitForEquals(Arrays.asList("碎花雪纺连衣裙  6.20  2026-12-10", "法式长袖连衣裙  8.00  2026-12-12"), () -> records(balance, "wait"));
        // The title event renames the screen at once.
        EventBus.getDefault().post(new RefreshTitleEven("订单"));
        assertEquals("订单", title(balance));

        balance.findViewById(R.id.nav_right).performClick();
        SearchBalanceActivity_ search = next(balance, SearchBalanceActivity_.class);
        TextView keyword = (TextView) search.findViewById(R.id.search_info);
        keyword.setText("连衣裙");
        search.findViewById(R.id.nav_right).performClick();
        View found = search.findViewById(R.id.recycle);
        // The keyword matches two records.
        waitFor(() -> texts(found).equals(Arrays.asList("碎花雪纺连衣裙  6.20  2026-12-10", "法式长袖连衣裙  8.00  2026-12-12")));
        keyword.setText("");
        search.findViewById(R.id.nav_right).performClick();
        // An empty keyword clears the results.
        waitFor(() -> texts(found).isEmpty());

        row(page, "收支明细").performClick();
        // The same page opens BalanceActivity with a different title for this row.
        assertEquals("明细", title(next(main, BalanceActivity.class)));
    }

    private static List<String> records(BalanceActivity balance, String key) {
        for (Fragment f : balance.getSupportFragmentManager().getFragments()) {
            // Every fragment needs arguments; a fragment without a view yet is skipped, and null
            // makes waitFor keep polling.
            if (key.equals(f.getArguments().getString("key")) && f.getView() != null) return texts(f.getView());
        }
        return null;
    }

    @Test
    public void moreToolsRouteLocallyOrToTheWeb() {
        mineTab().findViewById(R.id.look_more_tool).performClick();
        MineMoreToolActivity more = next(main, MineMoreToolActivity.class);
        View root = more.findViewById(R.id.recycle);
        waitFor(() -> texts(root).equals(Arrays.asList("常用工具", "推广海报", "商品分类", "会员特权", "帮助", "常见问题")));
        assertEquals("GoodClassActivity 玩具", opens(more, row(root, "商品分类"), "title"));
        assertEquals("WebForVipGetActivity_ " + Constants.BASE_URL + "/m/vip.php", opens(more, row(root, "会员特权"), "webUrl"));
        assertEquals("WebActivity_ " + Constants.BASE_URL + "/m/help.php", opens(more, row(root, "常见问题"), "webUrl"));
    }

    @Test
    public void settingsClearCacheBindUnbindAndLogout() throws Exception {
        View page = mineTab();
        File cached = new File(main.getCacheDir(), "cached.bin");
        // A 50000-byte file makes the cache size shown non-zero before it is cleared.
        Files.write(cached.toPath(), new byte[50000]);
        page.findViewById(R.id.mine_setting).performClick();
        SettingActivity setting = next(main, SettingActivity.class);
        View root = setting.findViewById(android.R.id.content);
        waitFor(() -> texts(root).containsAll(Arrays.asList("13800000001", "小明", "解绑微信", "清除缓存", "微信绑定", "更多工具", "关于我们")));
        assertNotEquals("0.00B", ((TextView) row(root, "清除缓存").findViewById(R.id.item_value)).getText().toString());
        row(root, "清除缓存").performClick();
        waitFor(() -> texts(root).contains("0.00B"));
        // Clearing the cache deletes the file as well as resetting the shown size.
        assertFalse(cached.exists());

        row(root, "微信绑定").performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("是否取消绑定微信？"));
        // Confirming unbinds, and the row loses its unbind text.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> !texts(root).contains("解绑微信"));
        assertEquals("解绑成功", toast());
        // The cache size stays at zero after the reload that follows unbinding.
        assertTrue(texts(root).contains("0.00B"));
        row(root, "微信绑定").performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("未绑定微信，是否绑定？"));
        // Binding needs WeChat, which the test environment lacks.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "抱歉你没有安装微信哦".equals(toast()));

        row(root, "更多工具").performClick();
        MineMoreToolActivity more = next(setting, MineMoreToolActivity.class);
        // Logging out finishes both the settings screen and the more-tools screen opened from it,
        // and empties the account.
        setting.findViewById(R.id.button2).performClick();
        waitFor(() -> setting.isFinishing() && more.isFinishing());
        assertEquals("", SpUtils.getString("account", null));
    }

    @Test
    public void posterPlacesTheQrClosesOnTapAndSavesOnLongPress() throws Exception {
        mineTab().findViewById(R.id.rel334).performClick();
        TuiguangActivity poster = next(main, TuiguangActivity.class);
        View qr = poster.findViewById(R.id.er_code_image);
        int width = poster.getWindow().getDecorView().getWidth(), height = poster.getWindow().getDecorView().getHeight();
        // The QR is 30% of the screen width, 10% from the left, with its bottom at 80% of the
        // height: for 1000 by 2000 that gives width 300, left 100 and top 1600 - 300 = 1300, all
        // with integer division.
        waitForEquals(Arrays.asList(width * 30 / 100, width * 10 / 100, height * 80 / 100 - width * 30 / 100),
                () -> Arrays.asList(qr.getWidth(), qr.getLeft(), qr.getTop()));

        shadowOf(poster.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View screen = poster.findViewById(R.id.er_code_rl);
        // A long press saves the poster and returns true.
        assertTrue(screen.performLongClick());
        assertEquals("已保存至相册", toast());
        // The saved picture lands in the image folder with a qr_ prefix.
        File[] saved = new File(FileUtils.getImgDir()).listFiles((d, n) -> n.startsWith("qr_"));
        assertEquals(1, saved.length);
        // Checks the first byte of the saved file.
        assertEquals((byte) 0xFF, Files.readAllBytes(saved[0].toPath())[0]);
        assertFalse(poster.isFinishing());
        // A plain tap on the poster closes the screen.
        screen.performClick();
        assertTrue(poster.isFinishing());
    }

    @Test
    public void webScreensLoadTheUrlUnderTheTitle() {
        View page = mineTab();
        row(page, "会员特权").performClick();
        WebActivity_ vip = next(main, WebForVipGetActivity_.class);
        String url = Constants.BASE_URL + "/m/vip.php";
        assertEquals(url, shadowOf((WebView) vip.findViewById(R.id.webView)).getLastLoadedUrl());
        // The web screen passes the stored login cookies to CookieManager for its URL.
        assertEquals(SpUtils.getString("userinfo_cookies", ""), CookieManager.getInstance().getCookie(url));
        page.findViewById(R.id.advertisement_view).performClick();
        // peek leaves the intent queued so next can build the screen from it.
        Intent intent = shadowOf(main).peekNextStartedActivity();
        WebActivity_ web = next(main, WebActivity_.class);
        // The web screen shows the titleBar extra as its title.
        assertEquals(intent.getStringExtra("titleBar"), title(web));
        assertEquals(Constants.BASE_URL + "/m/article.php?id=1", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void routerStartsTheNamedScreenWithP1AndP2() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Pairs of screen name and the extras Bundle.toString prints; each screen maps the
        // router's "a" and "b" to its own keys, and "null" means no extras.
        String[] routes = {"BalanceActivity", "Bundle[{typeOrder=a}]", "TuiguangActivity", "Bundle[{type=a}]",
                "MineMoreToolActivity", "Bundle[{type=a}]", "SettingActivity", "null", "YaoqingActivity", "null",
                "GoodClassActivity", "Bundle[{type=a, title=b}]", "SearchBalanceActivity_", "Bundle[{p1=a, p2=b}]"};
        for (int i = 0; i < routes.length; i += 2) {
            // The last argument is false for every route tested here.
            CtrollerActivityList.getActivityStart(routes[i], main, "a", "b", false);
            Intent next = shadowOf(main).getNextStartedActivity();
            assertTrue(next.getComponent().getClassName().endsWith("." + routes[i]));
            // String.valueOf prints "null" when the intent has no extras.
            assertEquals(routes[i + 1], String.valueOf(next.getExtras()));
        }
    }

    @Test
    public void storagePermsAskWhenMissing() {
        // SettingActivity stands in for any BaseActivity; no storage permission is granted at
        // first.
        BaseActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Without permission the check returns false and asks for the permissions, write included.
        assertFalse(screen.checkStoragePerms());
        assertTrue(Arrays.asList(shadowOf(screen).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Once both permissions are granted, the check passes.
        assertTrue(screen.checkStoragePerms());
    }
}
