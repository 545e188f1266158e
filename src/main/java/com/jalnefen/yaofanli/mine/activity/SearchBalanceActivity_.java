/*
 * Searches the user's order records by keyword, within the platform and category passed as p1 and
 * p2. A search starts from the nav bar's right button or the keyboard's search key, and each
 * search first clears the shown list. On success the server's records are appended and the adapter
 * is refreshed; on failure the server message is shown as a toast.
 */
package com.jalnefen.yaofanli.mine.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnefen.yaofanli.R;
import com.jalnefen.yaofanli.activities.base.BaseActivity;
import com.jalnefen.yaofanli.intefaces.AdapterListener;
import com.jalnefen.yaofanli.intefaces.ResponseResultListener;
import com.jalnefen.yaofanli.managers.UserManager;
import com.jalnefen.yaofanli.mine.adapter.OrderListAdapter;
import com.jalnefen.yaofanli.mine.networks.respond.OrderSearchRespond;
import com.jalnefen.yaofanli.utils.ToastUtil;
import com.jalnefen.yaofanli.view.widget.NavBarBack;
import com.jalnefen.yaofanli.view.widget.NavBarBack_;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索订单记录：p1 平台，p2 分类
 */
public class SearchBalanceActivity_ extends BaseActivity {
    private EditText searchInfo;
    private OrderListAdapter orderListAdapter;
    /**
     * Backing list given to the adapter; search clears and fills it in place and calls
     * notifyDataSetChanged after each change.
     */
    private List<Object> listObject = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_balance);
        NavBarBack_ navbar = (NavBarBack_) findViewById(R.id.mNavbar);
        navbar.setMiddleTitle("搜索");
        navbar.setRightTxt("搜索");
        navbar.setOnMenuClickListener(new NavBarBack.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View view) {
                finish();
            }

            @Override
            public void onRightMenuClick(View view) {
                search();
            }
        });
        searchInfo = (EditText) findViewById(R.id.search_info);
        searchInfo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed; other actions return false so the editor
                // handles them normally.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        RecyclerView recycle = (RecyclerView) findViewById(R.id.recycle);
        recycle.setLayoutManager(new LinearLayoutManager(this));
        recycle.setAdapter(orderListAdapter = new OrderListAdapter(this, listObject, new AdapterListener() {
            @Override
            public void setItemClickListener(Object o, int position) {
            }
        }));
    }

    /**
     * 关键词为空时不显示记录
     */
    private void search() {
        String keyword = searchInfo.getText().toString().trim();
        // Old results are removed before the request, so the list stays empty while waiting and
        // after a failure.
        listObject.clear();
        orderListAdapter.notifyDataSetChanged();
        if (keyword.isEmpty()) {
            return;
        }
        // p1 is sent as the type parameter, p2 as key, and the trimmed text as keyword.
        UserManager.getBalanceList(getIntent().getStringExtra("p1"), getIntent().getStringExtra("p2"), keyword,
                new ResponseResultListener<OrderSearchRespond>() {
                    @Override
                    public void success(OrderSearchRespond returnMsg, String message, String resCode) {
                        listObject.addAll(returnMsg.getList());
                        orderListAdapter.notifyDataSetChanged();
                        // An empty result list only leads to a toast; the list itself stays empty.
                        if (listObject.isEmpty()) ToastUtil.showToast("没有找到相关记录");
                    }

                    @Override
                    public void fialed(String resCode, String message, OrderSearchRespond returnMsg) {
                        ToastUtil.showToast(message);
                    }
                });
    }
}
