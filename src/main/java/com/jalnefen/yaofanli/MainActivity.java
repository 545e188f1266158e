/*
 * Builds the main screen as a four-page pager: a web home page, a category page, a VIP page and a
 * personal page. TabLayout is bound to the pager only after the adapter is set, so it reads the
 * page count and titles from that adapter. A back press goes first to the fragment on the current
 * page. Each activity result is also passed to the scan handler in GoodSerchActivity.
 */
package com.jalnefen.yaofanli;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.AppCompatActivity;

import com.jalnefen.yaofanli.base.BaseFragment;
import com.jalnefen.yaofanli.mine.fragment.MineTabFragment;
import com.jalnefen.yaofanli.ui.WebViewFragment;
import com.jalnefen.yaofanli.utils.Constants;
import com.jalnefen.yaofanli.view.widget.NoScrollViewPager;
import com.jalnefen.yaofanli.zp.view.activity.GoodSerchActivity;
import com.jalnefen.yaofanli.zp.view.fragment.FenleiFragment;
import com.jalnefen.yaofanli.zp.view.fragment.MamaTabFragment;

/**
 * 首页：网页、分类、妈妈VIP、我的四个标签
 */
public class MainActivity extends AppCompatActivity {
    /**
     * The order must match the cases in getItem, and the length is the page count, so a new title
     * needs a matching case.
     */
    private static final String[] TITLES = {"首页", "分类", "妈妈VIP", "我的"};
    private NoScrollViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mViewPager = (NoScrollViewPager) findViewById(R.id.main_pager);
        mViewPager.setNoScroll(true);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls this only when the fragment manager has no fragment
                // for the position, so each page is built once and then reused.
                switch (position) {
                    case 0:
                        return WebViewFragment.newInstance(Constants.BASE_URL + "/m/index.php");
                    case 1:
                        return FenleiFragment.getInstance("", "", "");
                    case 2:
                        return MamaTabFragment.getInstance();
                    // Position 3, the last of the four pages, lands here.
                    default:
                        return MineTabFragment.getInstance();
                }
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(mViewPager);
    }

    @Override
    public void onBackPressed() {
        // FragmentPagerAdapter 以此标签保存各页的Fragment
        Fragment current = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.main_pager + ":" + mViewPager.getCurrentItem());
        // If the page fragment reports that it handled back, the activity stays open; any other
        // fragment falls through to normal back handling.
        if (current instanceof BaseFragment && ((BaseFragment) current).onBackPressedSupport()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, also goes to the scan-result handler after
        // super has dispatched it to fragments.
        GoodSerchActivity.onScanResult(this, requestCode, resultCode, data);
    }
}
