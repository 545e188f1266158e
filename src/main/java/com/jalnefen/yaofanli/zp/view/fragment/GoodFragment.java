/*
 * Shows the goods of one category in a two-column pull-to-refresh grid and pages through them from
 * the server. getInstance stores type and kw, and onViewCreated reads them before initView runs.
 * initView builds the adapter over listObject, registers on the default EventBus, and hooks scroll
 * and pull listeners. getData, refresh, load-more and a "fromWx" refresh event all end in
 * getGoodList, which fetches page CURTURNPAGE and appends the result. Glide image requests are
 * paused while the grid moves and resumed once it stops.
 */
package com.jalnefen.yaofanli.zp.view.fragment;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalnefen.yaofanli.R;
import com.jalnefen.yaofanli.fragments.base.BaseFragment;
import com.jalnefen.yaofanli.intefaces.RefreshListener;
import com.jalnefen.yaofanli.intefaces.ResponseResultListener;
import com.jalnefen.yaofanli.managers.UserManager;
import com.jalnefen.yaofanli.view.widget.pullview.PullRecyclerView;
import com.jalnefen.yaofanli.view.widget.pullview.PullRecyclerView_;
import com.jalnefen.yaofanli.zp.adapter.GoodRcAdpter;
import com.jalnefen.yaofanli.zp.model.GoodList;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodFragment extends BaseFragment {

    private PullRecyclerView pullRecyclerView;

    private TextView mTextView;
    private int currentposition;
    private GoodRcAdpter goodListAdapter;
    private int position;

    /**
     * One-based page number, sent to the server as a string; for example, 3 is sent as "3".
     */
    private int CURTURNPAGE = 1;// 当前的页数

    /**
     * Backing list the grid adapter is built on. Clearing it and then calling notifyDataSetChanged
     * empties the grid.
     */
    private List<GoodList.GoodListBean> listObject = new ArrayList<>(); //商品列表

    private View headView;

    private boolean isFirst = true;


    private View mView;

    private boolean isCreate = false;
    /**
     * Starts true so that the first idle state resumes Glide requests.
     */
    private boolean sIsScrolling = true;
    private String p1 = "";
    private String p2 = "";

    String type = "";
    String page = "";
    String kw = "";

    String search_key;
    public static GoodFragment getInstance(String type, String kw) {

        GoodFragment tempFragment = new GoodFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("kw", kw);
        tempFragment.setArguments(bundle);
        return tempFragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_good, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        pullRecyclerView = (PullRecyclerView_) view.findViewById(R.id.pull_recycler_view);
        type = getArguments().getString("type");
        kw = getArguments().getString("kw");
        mView = view;
        initView();

    }

    private void initView() {

        // EventBus throws if the same subscriber registers twice, so a re-created view on this
        // instance must skip registering.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        headView = getActivity().getLayoutInflater().inflate(R.layout.header_order_layout, null);
        mTextView = (TextView) headView.findViewById(R.id.text);
        goodListAdapter = new GoodRcAdpter(R.layout.adapter_good, listObject);
        // Two goods per row.
        pullRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        pullRecyclerView.setAdapter(goodListAdapter);
        pullRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // Requests are resumed only after a drag or fling paused them. After a
                        // fling, the first idle resumes, and a second idle does nothing.
                        if (sIsScrolling) {
                            // Glide.with fails on a destroyed activity, so the callback stops
                            // here.
                            if (isDestroy(getActivity())) {
                                return;
                            }
                            Glide.with(getActivity()).resumeRequests();
                        }
                        sIsScrolling = false;
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        sIsScrolling = true;
                        if (!isDestroy(getActivity())) {
                            Glide.with(getActivity()).pauseRequests();
                        }

                        break;
                }
            }
        });

        pullRecyclerView.setOnPullListener(new PullRecyclerView.OnPullListener() {
            @Override
            public void onRefresh(RecyclerView recyclerView) {
                CURTURNPAGE = 1;
                listObject.clear();
                // Told at once, or a scroll before the answer binds rows that are gone.
                goodListAdapter.notifyDataSetChanged();
                getGoodList();
            }

            @Override
            public void onLoadMore(RecyclerView recyclerView) {
                // The page is raised before the request. A failure lowers it again, so the next
                // load-more asks for the same page.
                CURTURNPAGE += 1;
                getGoodList();

            }
        });

        pullRecyclerView.enableLoadMore(true);
        isCreate = true;
        getData();
    }


    /**
     * Public, so the event handler can also restart from page 1. The progress dialog is shown only
     * while the fragment is attached.
     */
    public void getData() {
        if (getContext() != null) {
            showProgress("加载中");
        }

        // Forces the next idle state to resume Glide, in case requests were left paused.
        sIsScrolling = true;
        CURTURNPAGE = 1;
        listObject.clear();
        goodListAdapter.notifyDataSetChanged();
        getGoodList();

    }


    private void getGoodList() {
        UserManager.getGoodList(type, kw, CURTURNPAGE+"", "", new ResponseResultListener<GoodList>() {
            @Override
            public void success(GoodList returnMsg, String message, String resCode) {
                goodListAdapter.addData(returnMsg.getGoodList());
                // finishLoad gets false when the page came back empty and true otherwise.
                if (returnMsg.getGoodList().size() == 0) {
                    pullRecyclerView.finishLoad(false);
                } else {
                    pullRecyclerView.finishLoad(true);
                }
                closeProgress();


            }

            @Override
            public void fialed(String resCode, String message, GoodList returnMsg) {
                // Also applies to page 1: if getData sets 1 and the request fails, the page
                // becomes 0, and the next load-more asks for page 1 again.
                CURTURNPAGE -= 1;
                pullRecyclerView.finishLoad(true);
                closeProgress();
            }
        });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView and lasts until the fragment itself is destroyed, so
        // it outlives the view.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshListener event) {
        // Only events with refresh set and the tag "fromWx" reload; tag must be non-null when
        // refresh is true.
        if (event.refresh && event.tag.equals("fromWx")) {
            //刷新
            getData();
        }
    }

    public static boolean isDestroy(Activity mActivity) {
        // The isDestroyed check needs API 17 or higher; on older devices only null and isFinishing
        // count.
        if (mActivity== null|| mActivity.isFinishing()||(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity.isDestroyed())) {
            return true;
        } else {
            return false;
        }
    }
}
