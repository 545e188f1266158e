/*
 * Shows a row of goods category tabs over a pager, with one goods list page per category, plus a
 * search box and a scan button above them. getInstance stores type, fromtype and title as
 * arguments. onViewCreated reads them, wires the search box and keyboard listener, then calls
 * getData. getData asks UserManager for the categories of type and, on each answer, rebuilds the
 * adapter, tabs and listeners, selecting the tab whose kw matches title. Picking a category
 * flagged is_refresh stores its type and kw and calls getData again, so the whole tab row is
 * rebuilt.
 */
package com.jalnefen.yaofanli.zp.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.zxing.integration.android.IntentIntegrator;
import com.jalnefen.yaofanli.R;
import com.jalnefen.yaofanli.activities.CustomCaptureActivity;
import com.jalnefen.yaofanli.constants.Constant;
import com.jalnefen.yaofanli.fragments.base.BaseFragment;
import com.jalnefen.yaofanli.intefaces.ResponseResultListener;
import com.jalnefen.yaofanli.managers.UserManager;
import com.jalnefen.yaofanli.utils.LogUtil;
import com.jalnefen.yaofanli.utils.Tool;
import com.jalnefen.yaofanli.view.widget.NoScrollViewPager;
import com.jalnefen.yaofanli.zp.Util.Util;
import com.jalnefen.yaofanli.zp.model.GoodCategory;
import com.jalnefen.yaofanli.zp.view.SoftKeyBoardListener;
import com.jalnefen.yaofanli.zp.view.activity.GoodSerchActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FenleiFragment extends BaseFragment {
    @BindView(R.id.ivMenuLeft)
    ImageView ivMenuLeft;
    @BindView(R.id.relaLeft)
    RelativeLayout relaLeft;
    @BindView(R.id.mViewPager)
    NoScrollViewPager mPager;
    @BindView(R.id.search_info)
    EditText searchInfo;
    @BindView(R.id.image_saoma)
    ImageView imageSaoma;
    @BindView(R.id.shoushuo_rel)
    RelativeLayout shoushuoRel;
    Unbinder unbinder;
    @BindView(R.id.tl_1)
    SlidingTabLayout tabLayout_1;

    String type = "";
    String fromtype = "";
    String title = "";
    /**
     * Index of the selected category. getData sets it to the last category whose kw equals title,
     * and keeps the previous value when none match.
     */
    int mPosition = 0;
    List<GoodCategory.CategoryBean> mList = new ArrayList<>();
    myPagerAdapter mypage;
    /**
     * Maps page index to its GoodFragment. Each new adapter overwrites keys 0 to n-1, and getCount
     * limits which keys are read.
     */
    private HashMap<Integer, GoodFragment> fragmentMap = new HashMap<>();

    /**
     * True from onViewCreated until onDestroyView; it gates reloads and late server answers.
     */
    private boolean isCreate = false;
    /**
     * Bound in onCreateView, while unbinder is bound to the same view in onViewCreated; both are
     * released in onDestroyView.
     */
    Unbinder unbinder1;
    long time = 0;

    /**
     * fromtype must be non-null, because onViewCreated calls equals on it.
     */
    public static FenleiFragment getInstance(String type, String fromtype, String title) {

        FenleiFragment tempFragment = new FenleiFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("fromtype", fromtype);
        bundle.putString("title", title);
        tempFragment.setArguments(bundle);
        return tempFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fenlie, null);
        unbinder1 = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        type = getArguments().getString("type");
        fromtype = getArguments().getString("fromtype");
        title = getArguments().getString("title");
        // An empty fromtype hides the back area, "GoodClassActivity" shows it, and any other value
        // leaves the layout's own visibility.
        if (fromtype.equals("")) {
            relaLeft.setVisibility(View.GONE);
        } else if (fromtype.equals("GoodClassActivity")) {
            relaLeft.setVisibility(View.VISIBLE);
        }

        // Set before the first getData so that the answer is not dropped and a later
        // setUserVisibleHint(true) reloads.
        isCreate = true;
        searchInfo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                LogUtil.E("searchInfo", actionId);
                // Only the search action is consumed; other actions return false so their default
                // handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The keyword is read before setText("") clears the box. An empty keyword
                    // still clears the box and hides the keyboard, but opens nothing.
                    String keyword = searchInfo.getText().toString().trim();
                    searchInfo.setFocusable(false);
                    searchInfo.setFocusableInTouchMode(false);
                    searchInfo.setText("");
                    Tool.hideKeyboard(getActivity());
                    if (!TextUtils.isEmpty(keyword)) {
                        Intent intent = new Intent(getActivity(), GoodSerchActivity.class);
                        // GoodSerchActivity must read the keyword under this exact key.
                        intent.putExtra("contetn", keyword);
                        startActivity(intent);
                    }

                    return true;
                }
                return false;
            }
        });
        onKeyBoardListener();
        getData();

    }

    /**
     * relaLeft and search_info fall through to default here, and the back icon has its own handler
     * below.
     */
    @OnClick({R.id.shoushuo_rel, R.id.image_saoma, R.id.relaLeft, R.id.search_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shoushuo_rel://搜索框

                // The box stays unfocusable until this tap, so the keyboard opens only from here;
                // keyBoardHide locks it again.
                searchInfo.setFocusable(true);
                searchInfo.setFocusableInTouchMode(true);
                searchInfo.requestFocus();
                Tool.showInputMethod();

                break;
            case R.id.image_saoma:
                //扫码
                Constant.SCREENTYPE = true;
                // The integrator is built on the hosting activity, so the scan result is delivered
                // to that activity's onActivityResult, not to this fragment.
                IntentIntegrator intentIntegrator = new IntentIntegrator(getActivity());
                intentIntegrator.setCaptureActivity(CustomCaptureActivity.class);
                intentIntegrator.initiateScan();
                break;


            default:
                break;
        }
    }

    private void getData() {
        // A null or empty type becomes "all" and is kept in the field for later loads.
        if (TextUtils.isEmpty(type)) {
            type = "all";
        }
        UserManager.goodsCategory(type, new ResponseResultListener<GoodCategory>() {
            @Override
            public void success(GoodCategory returnMsg, String message, String resCode) {
                // onDestroyView has unbound the pager and tabs: an answer that comes after it is
                // dropped.
                if (!isCreate) {
                    return;
                }
                mList.clear();
                // The adapter's getCount and getPageTitle read the field mList, so the adapter
                // built below works on this new list.
                mList = returnMsg.getCategory();
                // Later matches overwrite earlier ones: with kws [a, b, a] and title a, mPosition
                // ends at 2.
                for (int i = 0; i < mList.size(); i++) {
                    String kw = mList.get(i).getKw();
                    if (TextUtils.equals(kw, title)) {
                        mPosition = i;

                    }
                }
                mPager.setNoScroll(false);
                // mypage is assigned before the old adapter is dropped, so that adapter's
                // destroyItem can see it has been replaced. The constructor builds a fresh
                // GoodFragment for every category.
                mPager.setAdapter(mypage = new myPagerAdapter());
                // The listener of the last load is replaced, not added to. setViewPager below
                // adds the tab layout's own listener again.
                mPager.clearOnPageChangeListeners();
                mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        LogUtil.E("mPager", "onPageSelected" + position);
                        // setCurrentItem(mPosition) below reports an index equal to mPosition, so
                        // restoring the saved tab does not start another load.
                        if (mPosition != position) {
                            mPosition = position;
                            // Only categories flagged is_refresh reload the tab list, with their
                            // type and kw becoming the new query and selection.
                            if (mList.get(mPosition).isIs_refresh()) {
                                type = mList.get(mPosition).getType();
                                title = mList.get(mPosition).getKw();
                                getData();
                            }
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        super.onPageScrollStateChanged(state);
                        LogUtil.E("mPager", "onPageScrollStateChanged" + state);

                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                        LogUtil.E("mPager", "onPageScrolled" + position);

                    }
                });
                // Reads page titles from the adapter, so it must come after setAdapter.
                tabLayout_1.setViewPager(mPager);
                // Keeps up to six pages on each side of the current one alive.
                mPager.setOffscreenPageLimit(6);
                // Runs after the tabs are bound, so the tab indicator follows the restored page.
                mPager.setCurrentItem(mPosition);
                // Fires on a tab tap. It applies the same is_refresh rule as the page listener but
                // does not update mPosition itself.
                tabLayout_1.setOnTabSelectListener(new OnTabSelectListener() {
                    @Override
                    public void onTabSelect(int position) {


                        if (mList.get(position).isIs_refresh()) {
                            type = mList.get(position).getType();
                            title = mList.get(position).getKw();
                            getData();
                        }
                    }

                    @Override
                    public void onTabReselect(int i) {

                    }
                });

            }

            @Override
            public void fialed(String resCode, String message, GoodCategory returnMsg) {

            }
        });
    }




    /**
     * Finishes the activity that hosts this fragment's context.
     */
    @OnClick(R.id.ivMenuLeft)
    public void onViewClicked() {
        Util.findActivity(getContext()).finish();
    }


    /**
     * Reloads each time the fragment becomes visible after its view exists; before onViewCreated
     * isCreate is false, and onViewCreated runs the first load itself.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isCreate) {
                //加载数据或者其他操作
                getData();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that a late server answer or a visibility change no longer touches the
        // unbound views.
        isCreate = false;
        unbinder.unbind();
        unbinder1.unbind();
    }

    //键盘监听
    private void onKeyBoardListener() {

        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                LogUtil.E("软键盘", "键盘显示 高度" + height);
            }

            @Override
            public void keyBoardHide(int height) {
                //键盘消失后的逻辑
                searchInfo.setFocusable(false);
                searchInfo.setFocusableInTouchMode(false);
                searchInfo.setText("");
                searchInfo.setHint("搜索");
                LogUtil.E("软键盘", "键盘隐藏 高度" + height);
            }
        });

    }


    /**
     * Pages come from the prebuilt fragmentMap, and the count and titles come from mList.
     */
    class myPagerAdapter extends FragmentStatePagerAdapter {
        FragmentManager fm1 = getActivity().getSupportFragmentManager();

        public myPagerAdapter() {
            // Pages go into the activity's fragment manager, not this fragment's child manager.
            super(getActivity().getSupportFragmentManager());
            for (int i = 0; i < mList.size(); i++) {
                GoodFragment fragment = GoodFragment.getInstance(mList.get(i).getType(), "" + mList.get(i).getKw());
                fragmentMap.put(i, fragment);
            }


        }

        @Override
        public Fragment getItem(int position) {
            // FragmentStatePagerAdapter calls this only when it holds no instance for the
            // position, and it returns the fragment built in the constructor.
            return fragmentMap.get(position);
        }

        /**
         * Pages leaving the offscreen range are never removed from the fragment manager, unlike
         * the superclass behaviour. Once a reload has replaced this adapter, its pages are removed.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (mypage != this) {
                super.destroyItem(container, position, object);
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mList.get(position).getTitle();
        }
    }

}
