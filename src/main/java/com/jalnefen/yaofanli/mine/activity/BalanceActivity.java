/*
 * Shows one platform's order or balance records as tabs, one BalanceFragment per tab, under a
 * title chosen from the "typeOrder" extra. After the views are found, getData asks
 * UserManager.getBalanceSearch for the tab list. Only its success callback fills mList and creates
 * the pager adapter, and that adapter builds every fragment at once into fragmentMap. Selecting a
 * tab tells that tab's fragment to load its data. The activity also listens on EventBus for
 * RefreshTitleEven to retitle the bar, from onCreate until onDestroy.
 */
package com.jalnefen.yaofanli.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalnefen.yaofanli.R;
import com.jalnefen.yaofanli.activities.base.BaseActivity;
import com.jalnefen.yaofanli.intefaces.ResponseResultListener;
import com.jalnefen.yaofanli.managers.UserManager;
import com.jalnefen.yaofanli.mine.fragment.BalanceFragment;
import com.jalnefen.yaofanli.mine.model.RefreshTitleEven;
import com.jalnefen.yaofanli.mine.networks.respond.BalanceTabRespond;
import com.jalnefen.yaofanli.mine.networks.respond.OrderSearchRespond;
import com.jalnefen.yaofanli.utils.ToastUtil;
import com.jalnefen.yaofanli.view.widget.NavBarBack;
import com.jalnefen.yaofanli.view.widget.NavBarBack_;
import com.jalnefen.yaofanli.view.widget.NoScrollViewPager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BalanceActivity extends BaseActivity {
    private NavBarBack_ mNavbar;

    private TabLayout tabs;

    private NoScrollViewPager mPager;
    /**
     * Replaced in onCreate by the "typeOrder" extra, then used for the title, the search request,
     * the search screen's "p1" and each fragment.
     */
    private String typeOrder = "";
    private OrderSearchRespond mOrderSearchRespond;
    myPagerAdapter mypage;

    /**
     * Maps tab position to its fragment. It is filled once in the adapter constructor and read by
     * getItem and the tab listener.
     */
    private HashMap<Integer, BalanceFragment> fragmentMap = new HashMap<>();
    /**
     * Page index passed to setCurrentItem once the adapter exists, so 0 opens on the first tab.
     */
    private int type = 0;
    private int type_finsh = 0;
    private boolean is_data = false;

    /**
     * Tab descriptors parsed from the response. The page count, the page titles and each
     * fragment's key all come from this list.
     */
    private List<BalanceTabRespond> mList = new ArrayList<>();

    /**
     * "tb", "jd", "1688" and "pdd" get a platform title, and any other string falls back to the
     * generic title.
     */
    public static void start(Context context, String typeOrder) {
        Intent intent = new Intent(context, BalanceActivity.class);
        intent.putExtra("typeOrder", typeOrder);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        // The guard avoids a second registration, which EventBus rejects by throwing.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        mNavbar = (NavBarBack_) findViewById(R.id.mNavbar);
        tabs = (TabLayout) findViewById(R.id.tabs);
        mPager = (NoScrollViewPager) findViewById(R.id.mViewPager);
        // Read before initView, because initView branches on typeOrder.
        typeOrder = getIntent().getStringExtra("typeOrder");
        initView();
    }

    private void initView() {

        if (typeOrder.equals("tb")) {
            mNavbar.setMiddleTitle("淘宝订单");
        } else if (typeOrder.equals("jd")) {
            mNavbar.setMiddleTitle("京东订单");
        } else if (typeOrder.equals("1688")) {
            mNavbar.setMiddleTitle("1688订单");
        } else if (typeOrder.equals("pdd")) {
            mNavbar.setMiddleTitle("拼多多订单");
        } else {
            mNavbar.setMiddleTitle("明细");
        }

        mNavbar.setRightTxt("搜索");
        mNavbar.setOnMenuClickListener(new NavBarBack.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View view) {
                super.onLeftMenuClick(view);
                finish();
            }

            @Override
            public void onRightMenuClick(View view) {
                super.onRightMenuClick(view);
                Intent intent = new Intent(BalanceActivity.this, SearchBalanceActivity_.class);
                intent.putExtra("p1", typeOrder);
                intent.putExtra("p2", "");
                startActivity(intent);
            }
        });

        // The request is asynchronous, so the pager has no adapter until the success callback
        // runs.
        getData();
    }

    private void getData() {
        UserManager.getBalanceSearch(typeOrder, new ResponseResultListener<HashMap<String, Object>>() {
            @Override
            public void success(HashMap<String, Object> returnMsg, String message, String resCode) {

                // Because returnMsg is a HashMap, the "first two" entries follow its hash
                // iteration order, not the order the server sent them in.
                Iterator<Map.Entry<String, Object>> iterator = returnMsg.entrySet()
                        .iterator();

                String key1 = "", key2 = "";
                Object object1 = new Object(), object2 = new Object();
                // keep only the first two entries
                int i = 0;
                while (iterator.hasNext()) {
                    Map.Entry<String, Object> entry = iterator.next();
                    if (i == 0) {
                        key1 = entry.getKey();
                        object1 = entry.getValue();
                        i++;
                    } else if (i == 1) {
                        key2 = entry.getKey();
                        object2 = entry.getValue();
                        i++;
                    }
                }


                Gson gson = new Gson();
                // For example, if the first key is "search_desc", the tab list comes from the
                // second entry's value, and otherwise from the first entry's value. An empty map
                // leaves key1 as "", so mList stays empty and the pager gets zero pages.
                if (key1.equals("search_desc")) {
                    if (!TextUtils.isEmpty(key2)) {
                        Type listType = new TypeToken<List<BalanceTabRespond>>() {
                        }.getType();
                        // Gson parses the value's string form, so that text must read as a JSON
                        // array of BalanceTabRespond.
                        mList = gson.fromJson(object2.toString(), listType);
                    }
                } else {
                    if (!TextUtils.isEmpty(key1)) {
                        Type listType = new TypeToken<List<BalanceTabRespond>>() {
                        }.getType();
                        mList = gson.fromJson(object1.toString(), listType);
                    }
                }


                // The adapter must be created after mList is assigned, because its constructor
                // builds one fragment per mList entry.
                mPager.setAdapter(mypage = new myPagerAdapter());
                tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        // Each selection makes that tab's fragment fetch its data.
                        fragmentMap.get(tab.getPosition()).getData();
                        if (is_data) {

                        }
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });

                tabs.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mPager));

                mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        // Keeps the highlighted tab in step with the page shown.
                        tabs.getTabAt(position).select();
                    }
                });
                mPager.setNoScroll(true);
                // Keeps one page on each side of the current one alive.
                mPager.setOffscreenPageLimit(1);
                mPager.setCurrentItem(type);
                // setupWithViewPager rebuilds the tabs from the adapter, so the tab labels come
                // from getPageTitle.
                tabs.setupWithViewPager(mPager);
            }

            @Override
            public void fialed(String resCode, String message, HashMap<String, Object> returnMsg) {
                // On failure only the server message is shown, and the pager stays without an
                // adapter.
                ToastUtil.showToast(message);
            }
        });
    }


    /**
     * 更新标题
     *
     * @param event
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshTitleEven event) {
        // Appending "" turns a null title into the text "null" rather than passing null.
        mNavbar.setMiddleTitle(event.getTitle() + "");
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration made in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Creates every fragment up front instead of lazily in getItem.
     */
    class myPagerAdapter extends FragmentStatePagerAdapter {
        FragmentManager fm1;

        public myPagerAdapter() {
            super(getSupportFragmentManager());
            fm1 = getSupportFragmentManager();
            for (int i = 0; i < mList.size(); i++) {
                // The concatenation turns the key into a String whatever its type, and a null key
                // becomes "null".
                BalanceFragment fragment = BalanceFragment.getInstance(typeOrder, mList.get(i).getKey() + "");
                fragmentMap.put(i, fragment);
            }

        }


        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance, so if the state adapter asks again after destroying a
            // page, it gets the same fragment object back.
            return fragmentMap.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public int getCount() {
            // An empty mList gives zero pages and no tabs.
            return mList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mList.get(position).getName();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }
}
