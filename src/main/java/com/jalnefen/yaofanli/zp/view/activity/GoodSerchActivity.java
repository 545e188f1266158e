/*
 * Searches goods by a keyword and shows the results page by page in a two-column grid. The keyword
 * comes from the contetn extra, which onScanResult fills after a barcode scan, and serves as both
 * the bar title and the query. page and listObject are the state shared by the pull callbacks and
 * getData: refresh restarts at page 1 with an empty list, load more asks for the next page, and
 * each answer is appended to the adapter.
 */
package com.jalnefen.yaofanli.zp.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.jalnefen.yaofanli.R;
import com.jalnefen.yaofanli.activities.base.BaseActivity;
import com.jalnefen.yaofanli.constants.Constant;
import com.jalnefen.yaofanli.intefaces.ResponseResultListener;
import com.jalnefen.yaofanli.managers.UserManager;
import com.jalnefen.yaofanli.view.widget.NavBarBack;
import com.jalnefen.yaofanli.view.widget.NavBarBack_;
import com.jalnefen.yaofanli.view.widget.pullview.PullRecyclerView;
import com.jalnefen.yaofanli.zp.adapter.GoodRcAdpter;
import com.jalnefen.yaofanli.zp.model.GoodList;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索商品，关键词为 extra contetn
 */
public class GoodSerchActivity extends BaseActivity {
    private PullRecyclerView pullRecyclerView;
    private GoodRcAdpter adapter;
    private List<GoodList.GoodListBean> listObject = new ArrayList<>();
    private String keyword;
    private int page = 1;

    /**
     * 分类页发起的扫码有结果时，用扫到的内容搜索商品
     */
    public static void onScanResult(Activity activity, int requestCode, int resultCode, Intent data) {
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        // Both checks are needed: parseActivityResult returns null for request codes that are not
        // a scan, and the flag must be set for a result to count. Clearing the flag first means a
        // repeated result opens no second search, and null contents mean the scan was cancelled.
        if (Constant.SCREENTYPE && result != null) {
            Constant.SCREENTYPE = false;
            if (result.getContents() != null) {
                activity.startActivity(new Intent(activity, GoodSerchActivity.class).putExtra("contetn", result.getContents()));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pull_list);
        keyword = getIntent().getStringExtra("contetn");
        NavBarBack_ navbar = (NavBarBack_) findViewById(R.id.mNavbar);
        navbar.setMiddleTitle(keyword);
        navbar.setOnMenuClickListener(new NavBarBack.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View view) {
                finish();
            }
        });
        pullRecyclerView = (PullRecyclerView) findViewById(R.id.pull_recycler_view);
        pullRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        pullRecyclerView.setAdapter(adapter = new GoodRcAdpter(R.layout.adapter_good, listObject));
        pullRecyclerView.setOnPullListener(new PullRecyclerView.OnPullListener() {
            @Override
            public void onRefresh(RecyclerView recyclerView) {
                // Clearing the shared list and notifying the adapter before the request keeps old
                // rows from staying on screen while page 1 loads.
                page = 1;
                listObject.clear();
                adapter.notifyDataSetChanged();
                getData();
            }

            @Override
            public void onLoadMore(RecyclerView recyclerView) {
                // Example: after the first load page is 1; two pulls up ask for pages 2 and 3, and
                // a refresh sets it back to 1.
                page++;
                getData();
            }
        });
        getData();
    }

    private void getData() {
        UserManager.getGoodList("all", "", page + "", keyword, new ResponseResultListener<GoodList>() {
            @Override
            public void success(GoodList returnMsg, String message, String resCode) {
                adapter.addData(returnMsg.getGoodList());
                pullRecyclerView.finishLoad(!returnMsg.getGoodList().isEmpty());
            }

            @Override
            public void fialed(String resCode, String message, GoodList returnMsg) {
                pullRecyclerView.finishLoad(true);
            }
        });
    }
}
