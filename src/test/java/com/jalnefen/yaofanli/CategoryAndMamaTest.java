/*
 * Robolectric tests for the invitation poster screen, the category and Mama tabs of MainActivity,
 * the goods grid and goods search. Each test logs in through the base class, builds its activity,
 * waits on the main looper until server data shows, then acts through clicks, taps, lifecycle
 * calls or posted EventBus events. It checks the started intent, the toast or the visible texts.
 * The helper tab fills the shared controller and main fields, so tests that use those fields call
 * it first. The helpers click, tap and shareFirst advance the looper 100 ms after acting, so each
 * next action sees the effects of the one before.
 */
package com.jalnefen.yaofanli;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnefen.yaofanli.activities.CustomCaptureActivity;
import com.jalnefen.yaofanli.activities.WebActivity_;
import com.jalnefen.yaofanli.constants.CtrollerActivityList;
import com.jalnefen.yaofanli.intefaces.RefreshListener;
import com.jalnefen.yaofanli.mine.activity.BalanceActivity;
import com.jalnefen.yaofanli.mine.activity.MineMoreToolActivity;
import com.jalnefen.yaofanli.mine.fragment.MineTabFragment;
import com.jalnefen.yaofanli.utils.Constants;
import com.jalnefen.yaofanli.view.widget.pullview.PullRecyclerView;
import com.jalnefen.yaofanli.vip.activity.WebForVipGetActivity_;
import com.jalnefen.yaofanli.zp.model.event.UpCalssEvent;
import com.jalnefen.yaofanli.zp.view.activity.GoodClassActivity;
import com.jalnefen.yaofanli.zp.view.activity.GoodSerchActivity;
import com.jalnefen.yaofanli.zp.view.activity.YaoqingActivity;
import com.jalnefen.yaofanli.zp.view.fragment.GoodFragment;
import com.rd.PageIndicatorView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import rx.plugins.RxJavaErrorHandler;
import rx.plugins.RxJavaPlugins;
import server.ApiServer;

/**
 * Invitation posters, category tab, goods grid, goods search, Mama VIP tab.
 */
public class CategoryAndMamaTest extends AppTestBase {
    /**
     * Prefix of every web URL that these tests expect in a started intent.
     */
    static final String BASE = Constants.BASE_URL;
    /**
     * Set by tab; answersThatComeAfterTheTabsCloseAreDropped drives it down to destroy.
     */
    ActivityController<MainActivity> controller;
    MainActivity main;

    /** MainActivity as user 1 on the given tab, once the tab shows the text. */
    View tab(int i, String shown) {
        login("13800000001", "123456");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(i).select();
        // The page fragment is found by the tag form FragmentPagerAdapter gives the page at index
        // i, so the tab must be selected before this lookup.
        View v = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.main_pager + ":" + i).getView();
        // Returns only after server data has reached the tab, so callers can assert on its content
        // at once.
        waitFor(() -> texts(v).contains(shown));
        return v;
    }

    static void idle(int ms) {
        // idleFor moves the paused main looper's clock forward and runs every task due by then,
        // including delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** ButterKnife takes no click until the main looper has run after the last one. */
    static void click(View v) {
        v.performClick();
        idle(100);
    }

    /** A finger tap on the middle of the view, given to root as the screen gives it. */
    static void tap(View root, View view) {
        // r and p are window positions of root and view; their difference gives view coordinates
        // relative to root.
        int[] r = new int[2], p = new int[2];
        root.getLocationInWindow(r);
        view.getLocationInWindow(p);
        // Example: root at (0, 50), view at (20, 150), 100 wide and 40 high, gives x = 20 + 50 =
        // 70 and y = 100 + 20 = 120.
        float x = p[0] - r[0] + view.getWidth() / 2f, y = p[1] - r[1] + view.getHeight() / 2f;
        // Unlike performClick, dispatching through root lets the parents' touch and focus handling
        // run, which is how the search field gets focus.
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        idle(100);
    }

    static Intent next() {
        // Each call removes the intent from the queue, so repeated calls return the following
        // starts and then null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void opens(View v, Class<?> screen, String key, String value) {
        click(v);
        Intent i = next();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        // When key is null the extras go unread, so value must then be null too.
        assertEquals(value, key == null ? null : i.getStringExtra(key));
    }

    /** Picks the first platform of the share sheet. */
    static void shareFirst() {
        // Assumes the newest dialog is an AlertDialog built with a list, which is the share sheet.
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getChildAt(0), 0, 0);
        idle(100);
    }

    static Object field(Object o, Class<?> c, String name) {
        try {
            // getDeclaredField searches only c itself, so c must be the class that declares the
            // field, not a subclass of it.
            Field f = c.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            // A missing or unreadable field fails the test instead of forcing a checked exception
            // on callers.
            throw new AssertionError(e);
        }
    }

    @Test
    public void invitationPosters() {
        // Storage permissions are granted up front so saving posters runs without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // without a login the posters fail to load: sharing or saving has no page to take
        YaoqingActivity failed = Robolectric.buildActivity(YaoqingActivity.class).setup().get();
        click(failed.findViewById(R.id.ll1_tab1));
        click(failed.findViewById(R.id.ll1_tab2));
        // Neither button produces a toast when there are no loaded pages.
        assertNull(toast());
        login("13800000001", "123456");
        YaoqingActivity a = Robolectric.buildActivity(YaoqingActivity.class).setup().get();
        ViewPager cover = a.findViewById(R.id.cover);
        // The adapter is set only once the poster list arrives from the server.
        waitFor(() -> cover.getAdapter() != null);
        assertEquals("邀请好友", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(3, cover.getAdapter().getCount());
        cover.setCurrentItem(2);
        // The page indicator follows the pager's selection.
        assertEquals(2, ((PageIndicatorView) a.findViewById(R.id.pageIndicatorView)).getSelection());
        View overlay = a.findViewById(R.id.picture_hb);
        // Tapping a poster opens the full-size overlay; a long press on it saves, and tapping it
        // hides it again.
        click(cover.getChildAt(0));
        assertEquals(View.VISIBLE, overlay.getVisibility());
        overlay.performLongClick();
        assertEquals("已保存至相册", toast());
        click(overlay);
        assertEquals(View.GONE, overlay.getVisibility());
        // Cleared so the next check sees only the toast from the save button.
        ShadowToast.reset();
        click(a.findViewById(R.id.ll1_tab2));
        assertEquals("已保存至相册", toast());
        click(a.findViewById(R.id.ll1_tab3));
        shareFirst();
        // The share library's error text for the missing app is passed straight into the toast.
        assertEquals("分享失败：WEIXIN is not installed", toast());
        opens(a.findViewById(R.id.ll1_tab4), WebActivity_.class, "webUrl", BASE + "/m/hongbao.php");
        opens(a.findViewById(R.id.ivMenuRightIv), WebActivity_.class, "webUrl", BASE + "/files/pic.png");
        // Opening the web pages leaves the screen open; only the share in the first tab finishes
        // it.
        assertFalse(a.isFinishing());
        ShadowToast.reset();
        click(a.findViewById(R.id.ll1_tab1));
        shareFirst();
        assertEquals("分享失败：WEIXIN is not installed", toast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void categoryTab() {
        // Tab index 1 is the category tab; it counts as loaded once its last category name shows.
        View v = tab(1, "母婴");
        View strip = v.findViewById(R.id.tl_1);
        ViewPager pager = v.findViewById(R.id.mViewPager);
        assertEquals(asList("推荐", "女装", "数码", "母婴"), texts(strip));
        assertEquals(0, pager.getCurrentItem());
        // The back area is hidden inside the tab but shown in GoodClassActivity.
        assertEquals(View.GONE, v.findViewById(R.id.relaLeft).getVisibility());
        EditText search = v.findViewById(R.id.search_info);
        // The blank keyword must start no search: after both passes only one intent is queued, as
        // the next two checks show.
        for (String keyword : new String[]{" ", "耳机"}) {
            // The field is tapped first so it takes focus through a real touch path.
            tap(v, search);
            assertTrue(search.isFocused());
            search.setText(keyword);
            search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
        assertEquals("耳机", next().getStringExtra("contetn"));
        assertNull(next());
        click(v.findViewById(R.id.image_saoma));
        Intent scan = next();
        assertEquals(CustomCaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The scan result is fed back to main, which starts a search for the scanned text.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "连衣裙"));
        assertEquals("连衣裙", next().getStringExtra("contetn"));
        // The strip's first child holds the tab views; child 3 is the fourth category, and
        // clicking it replaces the strip with that category's sub categories.
        click(((ViewGroup) ((ViewGroup) strip).getChildAt(0)).getChildAt(3));
        waitFor(() -> texts(strip).equals(asList("母婴", "奶粉", "玩具", "全部分类")));
        assertEquals(0, pager.getCurrentItem());
        // the pages of the categories shown before are gone
        assertEquals(4, main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof GoodFragment).count());

        // The router queues the start of GoodClassActivity with the type and the title.
        CtrollerActivityList.getActivityStart("GoodClassActivity", main, "baby", "玩具", false);
        // Building from the queued intent gives the activity the extras the router set.
        GoodClassActivity c = Robolectric.buildActivity(GoodClassActivity.class, next()).setup().get();
        ViewPager classPager = c.findViewById(R.id.mViewPager);
        waitFor(() -> classPager.getAdapter() != null);
        // The pager opens on index 2 for the given title.
        assertEquals(2, classPager.getCurrentItem());
        assertEquals(View.VISIBLE, c.findViewById(R.id.relaLeft).getVisibility());
        // The left menu button finishes the screen.
        click(c.findViewById(R.id.ivMenuLeft));
        assertTrue(c.isFinishing());
    }

    @Test
    public void goodsGrid() throws Exception {
        View v = tab(1, "母婴");
        ViewPager pager = v.findViewById(R.id.mViewPager);
        // SwipeRefreshLayout adds its progress circle as child 0, so the content list is child 1.
        SwipeRefreshLayout pull = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.pull_recycler_view);
        RecyclerView list = (RecyclerView) pull.getChildAt(1);
        // The first page holds four goods.
        waitFor(() -> list.getChildCount() == 4);
        assertEquals(asList("碎花雪纺连衣裙", "¥89.00", "法式长袖连衣裙", "¥129.00", "蓝牙耳机", "¥99.00", "降噪耳机", "¥399.00"), texts(list));
        // Items 0 and 1 share a top and item 2 sits lower, so the grid has two columns.
        assertEquals(list.getChildAt(0).getTop(), list.getChildAt(1).getTop());
        assertTrue(list.getChildAt(2).getTop() > list.getChildAt(1).getTop());
        // page 2 fails while the server is down, and is asked for again
        server.stop();
        // Scrolling to the end asks for page 2, which fails while the server is stopped.
        list.scrollBy(0, 5000);
        // mLoading back to false shows the failed request has finished.
        waitFor(() -> Boolean.FALSE.equals(field(pull, PullRecyclerView.class, "mLoading")));
        // Replaces the base class's server field so later tests and teardown use the running
        // server.
        server = ApiServer.start();
        // Scrolling away and back again gives the list a new arrival at its end, which asks for
        // page 2 again.
        list.scrollBy(0, -5000);
        list.scrollBy(0, 5000);
        // Seven is the four items of page 1 plus the three of page 2.
        waitFor(() -> list.getAdapter().getItemCount() == 7);
        // Lets the load finish settling before the next scroll asks for page 3.
        idle(100);
        list.scrollBy(0, 5000);
        // mHasMore turns false once page 3 brings nothing, and the count stays at seven.
        waitFor(() -> Boolean.FALSE.equals(field(pull, PullRecyclerView.class, "mHasMore")));
        assertEquals(7, list.getAdapter().getItemCount());
        list.scrollBy(0, -5000);
        ((SwipeRefreshLayout.OnRefreshListener) field(pull, SwipeRefreshLayout.class, "mListener")).onRefresh();
        list.scrollBy(0, 600);
        // A refresh replaces the list rather than appending to it: seven items drop back to four.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        list.scrollBy(0, 5000);
        waitFor(() -> list.getAdapter().getItemCount() == 7);
        idle(100);
        list.scrollBy(0, -5000);
        // A RefreshListener event with "fromWx" resets the list the same way the pull does.
        EventBus.getDefault().post(new RefreshListener(true, "fromWx"));
        list.scrollBy(0, 600);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
    }

    @Test
    public void goodsSearch() {
        login("13800000001", "123456");
        // The search screen reads its keyword from the intent extra.
        Activity s = Robolectric.buildActivity(GoodSerchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodSerchActivity.class).putExtra("contetn", "耳机")).setup().get();
        View list = s.findViewById(R.id.pull_recycler_view);
        // Four texts are two goods with their prices; only the goods that match the keyword are
        // listed.
        waitFor(() -> texts(list).size() == 4);
        assertEquals(asList("蓝牙耳机", "¥99.00", "降噪耳机", "¥399.00"), texts(list));
    }

    @Test
    public void answersThatComeAfterTheTabsCloseAreDropped() {
        List<Throwable> errors = new ArrayList<>();
        // RxJava 1 accepts only one registered error handler, so plugins are reset before
        // registering and again at the end.
        RxJavaPlugins.getInstance().reset();
        RxJavaPlugins.getInstance().registerErrorHandler(new RxJavaErrorHandler() {
            @Override
            public void handleError(Throwable e) {
                // Collects every error that reaches the RxJava plugins while the test runs.
                errors.add(e);
            }
        });
        View category = tab(1, "母婴");
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(2).select();
        // Selecting the Mama tab is enough for the mine tab's page at index 3 to exist as well.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.main_pager + ":3") instanceof MineTabFragment);
        // the category, Mama and mine tabs ask again, and the screen closes before the answers come
        ((ViewGroup) ((ViewGroup) category.findViewById(R.id.tl_1)).getChildAt(0)).getChildAt(3).performClick();
        // These two events make the Mama and mine tabs request their data again.
        EventBus.getDefault().post(new UpCalssEvent());
        EventBus.getDefault().post(new RefreshListener(true, "fromWx"));
        // The activity goes down to destroy before any answer is processed.
        controller.pause().stop().destroy();
        // Gives the pending answers time to arrive after the tabs are gone.
        idle(1000);
        RxJavaPlugins.getInstance().reset();
        // Comparing with an empty list makes a failure print the collected errors.
        assertEquals(new ArrayList<Throwable>(), errors);
    }

    @Test
    public void mamaTab() {
        // Tab index 2 is the Mama tab; it counts as loaded once the user's name shows.
        View v = tab(2, "小明");
        waitForEquals(asList("小明", "LV3", "等级说明", "升级VIP >", "12.50", "可提现", "3.20", "待结算", "88.00", "累计收益",
                "60.00", "已提现", "儿童保温杯 返利 +2.10", "我的订单", "淘宝", "2", "京东", "1", "拼多多", "1688", "交易动态", "说明",
                "张**下单 碎花雪纺连衣裙", "李**获得返利 6.20元", "王**下单 蓝牙耳机", "必备工具", "全部工具", "推广海报", "会员特权"), () -> texts(v));
        // Three seconds let the advertisement view move on to its next entry.
        idle(3000);
        assertEquals("益智积木玩具 返利 +1.30", ((TextView) v.findViewById(R.id.advertisement_view)).getText().toString());
        View gif = v.findViewById(R.id.rel334);
        // The background becomes a GifDrawable only after the animation has loaded.
        waitFor(() -> gif.getBackground() instanceof GifDrawable);
        opens(v.findViewById(R.id.dianshu), WebActivity_.class, "webUrl", BASE + "/m/vip_desc.php");
        opens(v.findViewById(R.id.rel222), YaoqingActivity.class, null, null);
        opens(v.findViewById(R.id.rel4444), BalanceActivity.class, "typeOrder", "all");
        opens(v.findViewById(R.id.ypay_order), BalanceActivity.class, "typeOrder", "tb");
        opens(v.findViewById(R.id.ycomplete_order), BalanceActivity.class, "typeOrder", "jd");
        opens(v.findViewById(R.id.ytui_order), BalanceActivity.class, "typeOrder", "pdd");
        opens(v.findViewById(R.id.a_1688_order), WebActivity_.class, "webUrl", BASE + "/m/order.php?type=1688");
        opens(v.findViewById(R.id.rel334), WebActivity_.class, "webUrl", BASE + "/m/activity.php");
        opens(v.findViewById(R.id.rel4445), MineMoreToolActivity.class, null, null);
        // Child 1 of the tool list is the second tool.
        opens(((ViewGroup) v.findViewById(R.id.tool_recycle)).getChildAt(1), WebForVipGetActivity_.class, "webUrl", BASE + "/m/vip.php");
        click(v.findViewById(R.id.rel336));
        // The button opens a dialog, and its positive button starts BalanceActivity.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(BalanceActivity.class.getName(), next().getComponent().getClassName());

        // Logs in as the second user; the UpCalssEvent then makes the tab reload for that account.
        login("13800000002", "654321");
        Object before = gif.getBackground();
        EventBus.getDefault().post(new UpCalssEvent());
        waitFor(() -> texts(v).contains("小红"));
        // A new background object shows the animation was loaded again for the new user.
        assertNotSame(before, gif.getBackground());
        assertEquals(View.GONE, v.findViewById(R.id.rl_jd_num).getVisibility());
    }
}
