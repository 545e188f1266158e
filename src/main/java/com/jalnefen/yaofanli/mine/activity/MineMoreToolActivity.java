/*
 * Lists "more" tool entries fetched from UserManager.getMineMore for the "type" extra and routes a
 * tap on an entry. The adapter starts on an empty list and receives the fetched entries through
 * setData. Entries whose href_type is "local" go to CtrollerActivityList with their href, p1, p2
 * and cookie flag. Any other entry opens its href as a web page, in WebForVipGetActivity_ when
 * is_cookie is set and otherwise in WebActivity_.
 */
package com.jalnefen.yaofanli.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalnefen.yaofanli.R;
import com.jalnefen.yaofanli.activities.WebActivity_;
import com.jalnefen.yaofanli.activities.base.BaseActivity;
import com.jalnefen.yaofanli.constants.CtrollerActivityList;
import com.jalnefen.yaofanli.intefaces.AdapterListener;
import com.jalnefen.yaofanli.intefaces.ResponseResultListener;
import com.jalnefen.yaofanli.managers.UserManager;
import com.jalnefen.yaofanli.mine.adapter.MineMoreToolAdapter;
import com.jalnefen.yaofanli.mine.networks.respond.MineMoreToolRespond;
import com.jalnefen.yaofanli.view.widget.NavBarBack;
import com.jalnefen.yaofanli.view.widget.NavBarBack_;
import com.jalnefen.yaofanli.vip.activity.WebForVipGetActivity_;

import java.util.ArrayList;
import java.util.List;

public class MineMoreToolActivity extends BaseActivity {
    private NavBarBack_ mNavbar;
    private RecyclerView recycle;

    private MineMoreToolAdapter mMineMoreToolAdapter;
    private List<MineMoreToolRespond> mMineMoreToolResponds = new ArrayList<>();
    private boolean sIsScrolling = true;
    /**
     * Taken from the "type" extra in onCreate and sent as the request parameter for the tool list.
     */
    private String type = "";

    /**
     * The type string is passed through to getMineMore unchanged.
     */
    public static void start(String type, Context context) {
        Intent intent = new Intent(context, MineMoreToolActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_more_tool);
        // Read before initView, because initView starts the request that uses it.
        type = getIntent().getStringExtra("type");
        mNavbar = (NavBarBack_) findViewById(R.id.mNavbar);
        recycle = (RecyclerView) findViewById(R.id.recycle);
        initView();
    }

    private void initView() {
        mNavbar.setMiddleTitle("更多");
        mNavbar.setOnMenuClickListener(new NavBarBack.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View view) {
                super.onLeftMenuClick(view);
                finish();
            }
        });

        recycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets the still-empty field list and the click listener, and the entries
        // arrive later through setData.
        recycle.setAdapter(mMineMoreToolAdapter = new MineMoreToolAdapter(getActivity(), mMineMoreToolResponds, adapterListener));

        getData();
    }

    private void getData() {
        UserManager.getMineMore(type, new ResponseResultListener<List<MineMoreToolRespond>>() {
            @Override
            public void success(List<MineMoreToolRespond> returnMsg, String message, String resCode) {
                // The response list goes straight to the adapter, and the field list is not
                // reassigned here.
                mMineMoreToolAdapter.setData(returnMsg);
            }

            // Failure is silent, so the list keeps whatever it showed before.
            @Override
            public void fialed(String resCode, String message, List<MineMoreToolRespond> returnMsg) {

            }
        });
    }

    /**
     * As a field initializer this runs at construction, before onCreate, so it is already set when
     * initView hands it to the adapter.
     */
    AdapterListener adapterListener = new AdapterListener() {
        @Override
        public void setItemClickListener(Object o, int position) {
            // The cast requires the adapter to report clicks with a ListBean, and any other type
            // throws ClassCastException.
            MineMoreToolRespond.ListBean bibeiGongjuBean = (MineMoreToolRespond.ListBean) o;
            // The match is exact and case-sensitive, and every other href_type, including an empty
            // one, is treated as a web address.
            if (bibeiGongjuBean.getHref_type().equals("local")) {
                CtrollerActivityList.getActivityStart(
                        bibeiGongjuBean.getHref(),
                        getActivity(),
                        bibeiGongjuBean.getP1(),
                        bibeiGongjuBean.getP2(),
                        bibeiGongjuBean.isIs_cookie()
                );
            } else {
                // The cookie flag chooses which web activity opens the link, and both receive an
                // empty "titleBar" and the href as "webUrl".
                if (bibeiGongjuBean.isIs_cookie()) {
                    Intent intent = new Intent(getActivity(), WebForVipGetActivity_.class);
                    intent.putExtra("titleBar", "");
                    intent.putExtra("webUrl", bibeiGongjuBean.getHref());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), WebActivity_.class);
                    intent.putExtra("titleBar", "");
                    intent.putExtra("webUrl", bibeiGongjuBean.getHref());
                    startActivity(intent);
                }
            }
        }
    };

}
