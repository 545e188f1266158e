/*
 * Shows one category of balance or order records in a pull-to-refresh list. getInstance stores the
 * category type and key in the arguments. onCreateView builds the list on an OrderListAdapter over
 * the shared listObject and starts the first load, and each pull-to-refresh calls getData again.
 * getData asks UserManager for the records, replaces the list contents on success and ends the
 * refresh indicator after a failure as well as after a success.
 */
package com.jalnefen.yaofanli.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnefen.yaofanli.R;
import com.jalnefen.yaofanli.fragments.base.BaseFragment;
import com.jalnefen.yaofanli.intefaces.AdapterListener;
import com.jalnefen.yaofanli.intefaces.ResponseResultListener;
import com.jalnefen.yaofanli.managers.UserManager;
import com.jalnefen.yaofanli.mine.adapter.OrderListAdapter;
import com.jalnefen.yaofanli.mine.networks.respond.OrderSearchRespond;
import com.jalnefen.yaofanli.utils.ToastUtil;
import com.jalnefen.yaofanli.view.widget.pullview.PullRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单页中一个分类的记录
 */
public class BalanceFragment extends BaseFragment {
    private PullRecyclerView pullRecyclerView;
    private OrderListAdapter orderListAdapter;
    /**
     * Owned here and given to the adapter by reference, so getData must change this instance and
     * not assign a new list.
     */
    private List<Object> listObject = new ArrayList<>();

    /**
     * Arguments are used so the values come back when the system recreates the fragment with its
     * saved arguments.
     */
    public static BalanceFragment getInstance(String typeOrder, String key) {
        BalanceFragment fragment = new BalanceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("typeOrder", typeOrder);
        bundle.putString("key", key);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_person_mine_tab, container, false);
        pullRecyclerView = (PullRecyclerView) view.findViewById(R.id.pull_recycler_view);
        pullRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Item clicks are accepted but do nothing.
        pullRecyclerView.setAdapter(orderListAdapter = new OrderListAdapter(getActivity(), listObject, new AdapterListener() {
            @Override
            public void setItemClickListener(Object o, int position) {
            }
        }));
        // Only refresh is supported, so onLoadMore below stays empty.
        pullRecyclerView.enableLoadMore(false);
        pullRecyclerView.setOnPullListener(new PullRecyclerView.OnPullListener() {
            @Override
            public void onRefresh(RecyclerView recyclerView) {
                getData();
            }

            @Override
            public void onLoadMore(RecyclerView recyclerView) {
            }
        });
        // The first load runs each time the view is created, so recreating the view fetches again.
        getData();
        return view;
    }

    public void getData() {
        // Reads typeOrder and key from the arguments set by getInstance; a fragment created
        // without arguments gets null from getArguments and throws here.
        UserManager.getBalanceList(getArguments().getString("typeOrder"), getArguments().getString("key"), "",
                new ResponseResultListener<OrderSearchRespond>() {
                    @Override
                    public void success(OrderSearchRespond returnMsg, String message, String resCode) {
                        // Clear followed by addAll replaces the old records in the same list the
                        // adapter reads; a null list in the response would throw at addAll.
                        listObject.clear();
                        listObject.addAll(returnMsg.getList());
                        // orderListAdapter is assigned in onCreateView, so a call made before the
                        // view exists only fills the list.
                        if (orderListAdapter != null) {
                            orderListAdapter.notifyDataSetChanged();
                            pullRecyclerView.finishLoad(true);
                        }
                    }

                    @Override
                    public void fialed(String resCode, String message, OrderSearchRespond returnMsg) {
                        ToastUtil.showToast(message);
                        // Also stops the refresh indicator on failure so the list does not stay in
                        // its loading state.
                        if (pullRecyclerView != null) pullRecyclerView.finishLoad(true);
                    }
                });
    }
}
