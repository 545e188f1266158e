/*
 * Shows the user's page as a pull-to-refresh list. A single header view on that list holds the
 * profile, four account figures, per-platform order rows with count badges, a scrolling article
 * strip, a center picture and a four-column tool grid. onViewCreated inflates and binds that
 * header and its click handlers, then initView attaches the adapters and the header to the list.
 * getData asks UserManager for a MineRespond; the success callback fills the header views and
 * stores the response in mMineRespond, which later clicks read. A reload starts when the tab
 * becomes visible, when the list is pulled, or when a matching RefreshListener event arrives on
 * EventBus.
 */
package com.jalnefen.yaofanli.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnefen.yaofanli.R;
import com.jalnefen.yaofanli.activities.WebActivity_;
import com.jalnefen.yaofanli.constants.CtrollerActivityList;
import com.jalnefen.yaofanli.fragments.base.BaseFragment;
import com.jalnefen.yaofanli.intefaces.AdapterListener;
import com.jalnefen.yaofanli.intefaces.RefreshListener;
import com.jalnefen.yaofanli.intefaces.ResponseResultListener;
import com.jalnefen.yaofanli.managers.UserManager;
import com.jalnefen.yaofanli.mine.activity.MineMoreToolActivity;
import com.jalnefen.yaofanli.mine.activity.BalanceActivity;
import com.jalnefen.yaofanli.mine.activity.SettingActivity;
import com.jalnefen.yaofanli.mine.adapter.MenuListAdapter;
import com.jalnefen.yaofanli.mine.adapter.OrderListAdapter;
import com.jalnefen.yaofanli.mine.networks.respond.MineRespond;
import com.jalnefen.yaofanli.utils.ImageLoader;
import com.jalnefen.yaofanli.view.widget.BaseAutoScrollUpTextView;
import com.jalnefen.yaofanli.view.widget.ScrollUpAdvertisementView;
import com.jalnefen.yaofanli.view.widget.pullview.PullRecyclerView;
import com.jalnefen.yaofanli.vip.activity.WebForVipGetActivity_;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Keeps the header views in fields so the asynchronous success callback in getData can update them
 * after onViewCreated has bound them.
 */
public class MineTabFragment extends BaseFragment {

    private RecyclerView toolRecycle;

    private PullRecyclerView pullRecyclerView;

    private ImageView rel334;

    private ImageView jingyanImg;

    private LinearLayout llJingyan;

    private View headView;
    private TextView bibeiTool;
    private TextView lookMoreTool;

    private TextView mineSetting;

    /**
     * Holds the last response passed to getData's success callback and stays null until the first
     * one arrives, which is why the grade click checks it first. The article, center-picture web
     * and ll_jingyan listeners read it when tapped, so they act on the newest data.
     */
    private MineRespond mMineRespond;

    private OrderListAdapter orderListAdapter;
    private List<Object> listObject = new ArrayList<>();

    private ImageView touxiang;
    private TextView zhanghao;

    private ImageView image_tb;

    private TextView grade;

    private TextView accountItem1;
    private TextView accountItem2;
    private TextView accountItem3;
    private TextView accountItem4;

    private TextView accountItem1Text;
    private TextView accountItem2Text;
    private TextView accountItem3Text;
    private TextView accountItem4Text;

    private ScrollUpAdvertisementView advertisementView;

    private TextView mineJingyanValue;

    private RelativeLayout taobaoOrder;
    private RelativeLayout jdOrder;
    private RelativeLayout pddOrder;
    private RelativeLayout a1688Order;
    private RelativeLayout mallOrder;


    // 数字
    private RelativeLayout rlTaobaoNum,rlJdNum,rlPddNum,rl1688Num,rlMallNum;
    /**
     * One badge container and one count text per platform; each response shows or hides them by
     * its counts.
     */
    private TextView taobaoNum,jdNum,pddNum,a1688Num,mallNum;


    // 工具

    private MenuListAdapter adapter;
    /**
     * Starts as the tool grid's list; each response then supplies new items through
     * adapter.setData.
     */
    private List<MineRespond.BibeiGongjuBean> list_object = new ArrayList<>();

    public static MineTabFragment getInstance() {

        // Creates the fragment with an empty arguments Bundle attached; no values are passed in.
        MineTabFragment tempFragment = new MineTabFragment();
        Bundle bundle = new Bundle();
        tempFragment.setArguments(bundle);
        return tempFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_person_mine_tab, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // EventBus throws if the same subscriber registers twice. This check lets onViewCreated
        // run again for a recreated view while the instance stays registered until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        pullRecyclerView = (PullRecyclerView) view.findViewById(R.id.pull_recycler_view);


        // The header is inflated with no parent and only attached to the list at the end of
        // initView, so every lookup below must go through headView and not the fragment's root
        // view.
        headView = getActivity().getLayoutInflater().inflate(R.layout.fragment_mine, null);
        touxiang = (ImageView) headView.findViewById(R.id.touxiang);
        zhanghao = (TextView) headView.findViewById(R.id.zhanghao);
        grade = (TextView) headView.findViewById(R.id.grade);
        accountItem1 = (TextView) headView.findViewById(R.id.account_item1);
        accountItem2 = (TextView) headView.findViewById(R.id.account_item2);
        accountItem3 = (TextView) headView.findViewById(R.id.account_item3);
        accountItem4 = (TextView) headView.findViewById(R.id.account_item4);

        accountItem1Text = (TextView) headView.findViewById(R.id.account_item1_text);
        accountItem2Text = (TextView) headView.findViewById(R.id.account_item2_text);
        accountItem3Text = (TextView) headView.findViewById(R.id.account_item3_text);
        accountItem4Text = (TextView) headView.findViewById(R.id.account_item4_text);

        advertisementView = (ScrollUpAdvertisementView) headView.findViewById(R.id.advertisement_view);

        mineJingyanValue = (TextView) headView.findViewById(R.id.mine_jingyan_value);

        rlTaobaoNum = (RelativeLayout) headView.findViewById(R.id.rl_taobao_num);
        taobaoNum = (TextView) headView.findViewById(R.id.taobao_num);
        rlJdNum = (RelativeLayout) headView.findViewById(R.id.rl_jd_num);
        jdNum = (TextView) headView.findViewById(R.id.jd_num);
        rlPddNum = (RelativeLayout) headView.findViewById(R.id.rl_pdd_num);
        pddNum = (TextView) headView.findViewById(R.id.pdd_num);
        rl1688Num = (RelativeLayout) headView.findViewById(R.id.rl_1688_num);
        a1688Num = (TextView) headView.findViewById(R.id.a_1688_num);
        rlMallNum = (RelativeLayout) headView.findViewById(R.id.rl_mall_num);
        mallNum = (TextView) headView.findViewById(R.id.mall_num);

        // 工具
        rel334 = (ImageView) headView.findViewById(R.id.rel334);
        bibeiTool = (TextView) headView.findViewById(R.id.bibei_tool);
        lookMoreTool = (TextView) headView.findViewById(R.id.look_more_tool);
        toolRecycle = (RecyclerView) headView.findViewById(R.id.tool_recycle);

        mineSetting = (TextView) headView.findViewById(R.id.mine_setting);
        llJingyan = (LinearLayout) headView.findViewById(R.id.ll_jingyan);
        jingyanImg = (ImageView) headView.findViewById(R.id.jingyan_img);

        taobaoOrder = (RelativeLayout) headView.findViewById(R.id.taobao_order);
        jdOrder = (RelativeLayout) headView.findViewById(R.id.jd_order);
        pddOrder = (RelativeLayout) headView.findViewById(R.id.pdd_order);
        a1688Order = (RelativeLayout) headView.findViewById(R.id.a_1688_order);
        mallOrder = (RelativeLayout) headView.findViewById(R.id.mall_order);

        image_tb = (ImageView) headView.findViewById(R.id.image_tb);


        // Each order row opens BalanceActivity with its platform key: "tb", "jd", "pdd", "1688" or
        // "mall".
        taobaoOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BalanceActivity.start(getActivity(),"tb");
            }
        });

        jdOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BalanceActivity.start(getActivity(),"jd");
            }
        });

        pddOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BalanceActivity.start(getActivity(),"pdd");
            }
        });

        a1688Order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BalanceActivity.start(getActivity(),"1688");
            }
        });
        mallOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BalanceActivity.start(getActivity(),"mall");
            }
        });

        // On a grade tap, a "local" href_type goes through CtrollerActivityList with empty p1 and
        // p2 and the cookie flag false. Any other type opens the href in WebActivity_ with an
        // empty title. Taps before the first successful load do nothing.
        grade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMineRespond != null) {
                    if (mMineRespond.getGrade_href_type().equals("local")) {
                        CtrollerActivityList.getActivityStart(mMineRespond.getGrade_href(), getActivity(), "", "", false);
                    } else {
                        Intent intent = new Intent(getActivity(), WebActivity_.class);
                        intent.putExtra("titleBar", "");
                        intent.putExtra("webUrl", mMineRespond.getGrade_href());
                        startActivity(intent);
                    }
                }

            }
        });


        lookMoreTool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MineMoreToolActivity.start("",getActivity());
            }
        });

        mineSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingActivity.start(getActivity());
            }
        });

        // initView must run after the lookups above, because it uses pullRecyclerView, toolRecycle
        // and headView.
        initView();
    }

    private void initView() {
        pullRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is kept in orderListAdapter. Its item clicks get an empty listener, so
        // tapping a list row does nothing here.
        pullRecyclerView.setAdapter(orderListAdapter = new OrderListAdapter(getActivity(), listObject, new AdapterListener() {
            @Override
            public void setItemClickListener(Object o, int postion) {

            }
        }));
        pullRecyclerView.setOnPullListener(new PullRecyclerView.OnPullListener() {
            @Override
            public void onRefresh(RecyclerView listView) {
                // The pull indicator is closed when the answer or the failure arrives.
                getData();
            }

            @Override
            public void onLoadMore(RecyclerView listView) {
            }

        });
        // Only pull-to-refresh is offered, and paging is turned off, so onLoadMore is left empty.
        pullRecyclerView.enableLoadMore(false);

        toolRecycle.setHasFixedSize(true);
        // The grid sits inside the outer list's header, so its own nested scrolling is off and the
        // outer list scrolls the whole page. A fixed size means item changes do not make the grid
        // resize itself.
        toolRecycle.setNestedScrollingEnabled(false);

        // Four columns: nine tools, for example, lay out as three rows of 4, 4 and 1.
        toolRecycle.setLayoutManager(new GridLayoutManager(getActivity(), 4));

        // adapterListener is a field initializer, so it already exists when this runs, even though
        // it is declared further down.
        adapter = new MenuListAdapter(getActivity(), list_object, adapterListener);
        toolRecycle.setAdapter(adapter);

        // Attaches headView so all the bound views appear above the list rows and scroll with
        // them.
        pullRecyclerView.setHeaderView(headView);

    }

    /**
     * Routes a tool-grid tap. The item is cast to BibeiGongjuBean, so the grid adapter must pass
     * back the bean it shows. "local" hrefs go through CtrollerActivityList with the bean's p1, p2
     * and is_cookie. Other hrefs open in WebForVipGetActivity_ when is_cookie is true and in
     * WebActivity_ otherwise, both with an empty title and the href as "webUrl".
     */
    AdapterListener adapterListener = new AdapterListener() {
        @Override
        public void setItemClickListener(Object o, int postion) {
            MineRespond.BibeiGongjuBean bibeiGongjuBean = (MineRespond.BibeiGongjuBean) o;

            if (bibeiGongjuBean.getHref_type().equals("local")) {
                CtrollerActivityList.getActivityStart(bibeiGongjuBean.getHref(), getActivity(), bibeiGongjuBean.getP1(), bibeiGongjuBean.getP2(), bibeiGongjuBean.isIs_cookie());
            } else {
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

    /**
     * Requests the user data through UserManager. Both callbacks call finishLoad(true), so the
     * pull indicator closes on failure and on success. A failure leaves the views showing their
     * previous values.
     */
    private void getData() {
        UserManager.getUserInfo(new ResponseResultListener<MineRespond>() {
            @Override
            public void fialed(String code, String message, MineRespond mineRespond) {
                pullRecyclerView.finishLoad(true);
            }

            @Override
            public void success(MineRespond mineRespond, String code, String message) {
                // An answer that arrives after the fragment left its activity is dropped.
                if (getActivity() == null) {
                    return;
                }
                pullRecyclerView.finishLoad(true);

                // Stored before the views are filled, so the listeners set below read this
                // response.
                mMineRespond = mineRespond;
                // A "local" picture names a drawable by its file name. "face_01.png" is split on
                // the dot to "face_01", which getIdentifier looks up among the app's drawables; it
                // returns 0 when no drawable has that name. Other types are treated as an image
                // address and loaded as a circle.
                if (mineRespond.getHead_pic_type().equals("local")) {
                    String icon = mineRespond.getHead_pic().split("\\.")[0];
                    int iconId = getActivity().getResources().getIdentifier(icon, "drawable", getActivity().getPackageName());
                    ImageLoader.loadResourceImage(iconId, touxiang);
                } else {
                    ImageLoader.loadCircleImage(mineRespond.getHead_pic(), touxiang, 0);

                }
                zhanghao.setText("" + mineRespond.getUsername());
                grade.setText(mineRespond.getGrade() + " >");

                // money_list is read at the fixed indexes 0 to 3, one entry per account slot, so
                // the response needs at least four entries. Each slot shows the entry's name and
                // its value. The "" + prefix turns the value into a string, so a null shows as
                // "null".
                accountItem1.setText("" + mineRespond.getMoney_list().get(0).getName());
                accountItem2.setText("" + mineRespond.getMoney_list().get(1).getName());
                accountItem3.setText("" + mineRespond.getMoney_list().get(2).getName());
                accountItem4.setText("" + mineRespond.getMoney_list().get(3).getName());

                accountItem1Text.setText("" + mineRespond.getMoney_list().get(0).getValue());
                accountItem2Text.setText("" + mineRespond.getMoney_list().get(1).getValue());
                accountItem3Text.setText("" + mineRespond.getMoney_list().get(2).getValue());
                accountItem4Text.setText("" + mineRespond.getMoney_list().get(3).getValue());

                // A copy of article_list goes to the strip. The click listener indexes
                // mMineRespond's article list by the same position, so both follow the response's
                // order.
                ArrayList<MineRespond.ArticleListBean> mDataList = new ArrayList<>();
                mDataList.addAll(mineRespond.getArticle_list());

                advertisementView.setOnItemClickListener(new BaseAutoScrollUpTextView.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (mMineRespond.getArticle_list().get(position).getHref_type().equals("local")) {
                            CtrollerActivityList.getActivityStart(mMineRespond.getArticle_list().get(position).getHref(), getActivity(), "", "", false);
                        } else {
                            Intent intent = new Intent(getActivity(), WebActivity_.class);
                            intent.putExtra("titleBar", "");
                            intent.putExtra("webUrl", mMineRespond.getArticle_list().get(position).getHref());
                            startActivity(intent);
                        }
                    }
                });
                // The strip is stopped, refilled, given an interval of 3000 and started again, so
                // each reload restarts the rotation with the new articles.
                advertisementView.stop();
                advertisementView.setData(mDataList);
                advertisementView.setTimer(3000);
                advertisementView.start();

                // The level picture follows the same local-drawable rule as the head picture, but
                // a remote one goes through loadImage, not loadCircleImage.
                mineJingyanValue.setText(mineRespond.getLevel());

                if (mineRespond.getLevel_src_type().equals("local")) {
                    String icon = mineRespond.getLevel_src().split("\\.")[0];
                    int iconId = getActivity().getResources().getIdentifier(icon, "drawable", getActivity().getPackageName());
                    ImageLoader.loadResourceImage(iconId, jingyanImg);
                } else {
                    ImageLoader.loadImage(mineRespond.getLevel_src(), jingyanImg);
                }


                // Each platform badge shows its count only when it is positive. A tb_level of 3
                // makes the badge visible with "3"; 0 or a negative value sets it to GONE, so it
                // takes no space.
                if (mineRespond.getTb_level() > 0 ) {
                    rlTaobaoNum.setVisibility(View.VISIBLE);
                    taobaoNum.setText("" + mineRespond.getTb_level());

                } else {
                    rlTaobaoNum.setVisibility(View.GONE);
                }


                if (mineRespond.getJd_level() > 0 ) {
                    rlJdNum.setVisibility(View.VISIBLE);
                    jdNum.setText("" + mineRespond.getJd_level());
                } else {
                    rlJdNum.setVisibility(View.GONE);
                }

                if (mineRespond.getPdd_level() > 0 ) {
                    rlPddNum.setVisibility(View.VISIBLE);
                    pddNum.setText("" + mineRespond.getPdd_level());
                } else {
                    rlPddNum.setVisibility(View.GONE);
                }

                if (mineRespond.get_$1688_level() > 0 ){
                    rl1688Num.setVisibility(View.VISIBLE);
                    a1688Num.setText("" + mineRespond.get_$1688_level());

                }else {
                    rl1688Num.setVisibility(View.GONE);
                }

                if (mineRespond.getMall_level() > 0){
                    rlMallNum.setVisibility(View.VISIBLE);
                    mallNum.setText("" + mineRespond.getMall_level());

                }else {
                    rlMallNum.setVisibility(View.GONE);
                }



                // The center picture follows the same local-drawable rule; a remote one goes
                // through loadImageRadio with 5.
                if (mineRespond.getCenter_pic_src_type().equals("local")) {
                    String centerPic = mineRespond.getCenter_pic_src().split("\\.")[0];
                    int centerPicId = getActivity().getResources().getIdentifier(centerPic, "drawable", getActivity().getPackageName());
                    ImageLoader.loadResourceImage(centerPicId, rel334);
                } else {
                    ImageLoader.loadImageRadio(mineRespond.getCenter_pic_src(), rel334, 5);
                }

                // Each reload replaces this listener with a new one. A "local" href passes the
                // center picture's p1 and p2 to CtrollerActivityList; any other type opens the
                // href in WebActivity_.
                rel334.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mineRespond.getCenter_pic_href_type().equals("local")) {
                            CtrollerActivityList.getActivityStart(mineRespond.getCenter_pic_href(), getActivity(), mineRespond.getCenter_pic_p1(), mineRespond.getCenter_pic_p2(), false);
                        } else {
                            Intent intent = new Intent(getActivity(), WebActivity_.class);
                            intent.putExtra("titleBar", "");
                            intent.putExtra("webUrl", mMineRespond.getCenter_pic_href());
                            startActivity(intent);
                        }
                    }
                });

                // The tool title and items come from the same response; setData hands the new list
                // to the grid adapter.
                bibeiTool.setText("" + mineRespond.getBibei_gongju_title());

                adapter.setData(mineRespond.getBibei_gongju());

                // The ll_jingyan row uses the response's top-level href_type and href, not those
                // of the level picture.
                llJingyan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (mMineRespond.getHref_type().equals("local")) {
                            CtrollerActivityList.getActivityStart(mMineRespond.getHref(), getActivity(), "", "", false);
                        } else {
                            Intent intent = new Intent(getActivity(), WebActivity_.class);
                            intent.putExtra("titleBar", "");
                            intent.putExtra("webUrl", mMineRespond.getHref());
                            startActivity(intent);
                        }
                    }
                });

            }
        });
    }

    /**
     * Delivered on the main thread, so getData and the view updates start there. Only an event
     * with refresh set and the tag "fromWx" reloads; every other event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshListener event) {
        if (event.refresh) {
            if (event.tag.equals("fromWx")) {
                getData();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the rotation whenever the fragment returns to the front, pairing with the stop
        // in onStop.
        advertisementView.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        advertisementView.stop();
    }

    @Override
    public void onDestroy() {
        // Stops the rotation and unregisters from EventBus before the base class tears down, so no
        // further events reach this instance.
        advertisementView.stop();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Data is fetched again each time the tab becomes visible to the user; becoming hidden
        // does nothing.
        if (isVisibleToUser)
            getData();
    }
}
