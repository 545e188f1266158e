/*
 * Shows a member dashboard as the header of a pull-to-refresh list. Each getData call fetches one
 * MamaModel through UserManager.mammViP, and its success callback copies the profile, four account
 * figures, a scrolling balance feed, four order shortcuts, an animated banner, a business row and
 * a tool grid into the header views, attaching a click handler to each. A fetch starts when the
 * view is set up, on every pull to refresh, each time the page is marked visible, and whenever an
 * UpCalssEvent arrives. Header views are bound in onViewCreated, so initView and every later fetch
 * rely on that binding having run first.
 */
package com.jalnefen.yaofanli.zp.view.fragment;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalnefen.yaofanli.R;
import com.jalnefen.yaofanli.activities.WebActivity_;
import com.jalnefen.yaofanli.constants.CtrollerActivityList;
import com.jalnefen.yaofanli.fragments.base.BaseFragment;
import com.jalnefen.yaofanli.intefaces.AdapterListener;
import com.jalnefen.yaofanli.intefaces.ResponseResultListener;
import com.jalnefen.yaofanli.managers.UserManager;
import com.jalnefen.yaofanli.mine.adapter.OrderListAdapter;
import com.jalnefen.yaofanli.utils.FileUtils;
import com.jalnefen.yaofanli.utils.ImageLoader;
import com.jalnefen.yaofanli.utils.LogUtil;
import com.jalnefen.yaofanli.view.widget.MyScrollview;
import com.jalnefen.yaofanli.view.widget.pullview.PullRecyclerView;
import com.jalnefen.yaofanli.vip.activity.WebForVipGetActivity_;
import com.jalnefen.yaofanli.zp.Util.DownloadUtils;
import com.jalnefen.yaofanli.zp.Util.OnDownloadListener;
import com.jalnefen.yaofanli.zp.adapter.MyMenuListAdapter;
import com.jalnefen.yaofanli.zp.adapter.XiaoguoAdapter;
import com.jalnefen.yaofanli.zp.model.MamaModel;
import com.jalnefen.yaofanli.zp.model.event.UpCalssEvent;
import com.jalnefen.yaofanli.zp.view.ScrollUpAdvertisementView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class MamaTabFragment extends BaseFragment {
    /**
     * Looked up by id on the fragment's root view instead of bound, because ButterKnife binds only
     * against headView.
     */
    PullRecyclerView pullRecyclerView;
    private View headView;
    @BindView(R.id.touxiang)
    ImageView touxiang;
    @BindView(R.id.zhanghao)
    TextView zhanghao;
    @BindView(R.id.lever)
    TextView lever;
    @BindView(R.id.grade)
    TextView grade;
    @BindView(R.id.mine_setting)
    TextView mineSetting;
    @BindView(R.id.account_item1_text)
    TextView accountItem1Text;
    @BindView(R.id.account_item1)
    TextView accountItem1;
    @BindView(R.id.fenge1)
    TextView fenge1;
    @BindView(R.id.account_item2_text)
    TextView accountItem2Text;
    @BindView(R.id.account_item2)
    TextView accountItem2;
    @BindView(R.id.account_item3_text)
    TextView accountItem3Text;
    @BindView(R.id.account_item3)
    TextView accountItem3;
    @BindView(R.id.fenge2)
    TextView fenge2;
    @BindView(R.id.account_item4_text)
    TextView accountItem4Text;
    @BindView(R.id.account_item4)
    TextView accountItem4;
    @BindView(R.id.advertisement_view)
    ScrollUpAdvertisementView advertisementView;
    @BindView(R.id.taobao_num)
    TextView taobaoNum;
    @BindView(R.id.rl_ypay)
    RelativeLayout rlYpay;
    @BindView(R.id.image_ypay_text)
    TextView imageYpayText;
    @BindView(R.id.image_ypay)
    ImageView imageYpay;
    @BindView(R.id.ypay_order)
    RelativeLayout ypayOrder;
    @BindView(R.id.jd_num)
    TextView jdNum;
    @BindView(R.id.rl_jd_num)
    RelativeLayout rlJdNum;
    @BindView(R.id.ycomplete_order_text)
    TextView ycompleteOrderText;
    @BindView(R.id.image_ycomplete)
    ImageView imageYcomplete;
    @BindView(R.id.ycomplete_order)
    RelativeLayout ycompleteOrder;
    @BindView(R.id.pdd_num)
    TextView pddNum;
    @BindView(R.id.rl_pdd_num)
    RelativeLayout rlPddNum;
    @BindView(R.id.image_ytui_text)
    TextView imageYtuiText;
    @BindView(R.id.image_ytui)
    ImageView imageYtui;
    @BindView(R.id.ytui_order)
    RelativeLayout ytuiOrder;
    @BindView(R.id.a_1688_num)
    TextView a1688Num;
    @BindView(R.id.rl_1688_num)
    RelativeLayout rl1688Num;
    @BindView(R.id.image_1688_text)
    TextView image1688Text;
    @BindView(R.id.image_1688)
    ImageView image1688;
    @BindView(R.id.a_1688_order)
    RelativeLayout a1688Order;
    @BindView(R.id.relativeLayout)
    LinearLayout relativeLayout;
    @BindView(R.id.dianshu)
    RelativeLayout dianshu;
    @BindView(R.id.bibei_tool)
    TextView bibeiTool;
    @BindView(R.id.look_more_tool)
    TextView lookMoreTool;
    @BindView(R.id.tool_recycle)
    RecyclerView toolRecycle;
    @BindView(R.id.rel222)
    RelativeLayout rel222;
    @BindView(R.id.rel333)
    RelativeLayout rel333;
    @BindView(R.id.rel334)
    GifImageView rel334;
    @BindView(R.id.rel336)
    RelativeLayout rel336;
    @BindView(R.id.in)
    ImageView in;
    @BindView(R.id.in1)
    ImageView in1;
    @BindView(R.id.jiaoyi_tool)
    TextView jiaoyiTool;
    @BindView(R.id.rel4444)
    RelativeLayout rel4444;
    @BindView(R.id.rel4445)
    RelativeLayout rel4445;
    @BindView(R.id.ll121)
    LinearLayout ll121;
    @BindView(R.id.jiaoyi_recycle)
    RecyclerView jiaoyiRecycle;
    @BindView(R.id.scrollView)
    MyScrollview scrollView;
    /**
     * Set by ButterKnife.bind in onViewCreated and released in onDestroy.
     */
    Unbinder unbinder;
    String upUrl = "";
    private OrderListAdapter orderListAdapter;
    /**
     * Backing list of the main OrderListAdapter; nothing here adds entries, so the page content
     * lives in the header.
     */
    private List<Object> listObject = new ArrayList<>();

    /**
     * Items of the four-column tool grid, handed to MyMenuListAdapter; new server data reaches the
     * grid through adapter.setData.
     */
    private List<MamaModel.BibeiGongjuBean.ListBeanXX> list_object = new ArrayList<>();
    /**
     * Starts empty; the horizontal jiaoyiRecycle row reads it through XiaoguoAdapter.
     */
    private List<List<MamaModel.BusinessBean.ListBeanX>> list_object_xiaoguo = new ArrayList<>();
    private MyMenuListAdapter adapter;
    private XiaoguoAdapter xiaoguoAdapter;

    /**
     * Attaches an empty Bundle so getArguments() is non-null; no argument is put in it.
     */
    public static MamaTabFragment getInstance() {
        MamaTabFragment tempFragment = new MamaTabFragment();
        Bundle bundle = new Bundle();
        tempFragment.setArguments(bundle);
        return tempFragment;
    }

    /**
     * Registers with EventBus before inflating; the isRegistered check skips a second register,
     * which EventBus rejects with an exception, when the view is recreated for the same
     * still-registered instance.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Inflated without a parent, so the inflater does not apply the root's XML layout params.
        return inflater.inflate(R.layout.fragment_mama_tab, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pullRecyclerView = (PullRecyclerView) view.findViewById(R.id.pull_recycler_view);
        headView = getActivity().getLayoutInflater().inflate(R.layout.fragment_mama, null);
        // Must run before initView, which configures toolRecycle and jiaoyiRecycle, fields that
        // exist only after this bind.
        unbinder = ButterKnife.bind(this, headView);
        initView();

    }

    /**
     * 初始化
     */

    private void initView() {
        // The main list only hosts headView: its item click listener does nothing and load-more is
        // switched off below, so refresh is the only gesture that acts.
        pullRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        orderListAdapter = new OrderListAdapter(getActivity(), listObject, new AdapterListener() {
            @Override
            public void setItemClickListener(Object o, int position) {

            }
        });
        pullRecyclerView.setAdapter(orderListAdapter);
        // Refresh reuses getData without clearing anything; the success callback overwrites each
        // header view in place.
        pullRecyclerView.setOnPullListener(new PullRecyclerView.OnPullListener() {
            @Override
            public void onRefresh(RecyclerView recyclerView) {
                //下拉刷新
                // success or fialed closes the pull indicator when the request ends.
                getData();
            }

            @Override
            public void onLoadMore(RecyclerView recyclerView) {
                //上拉加载更多
            }
        });
        pullRecyclerView.enableLoadMore(false);

        toolRecycle.setHasFixedSize(true);
        // Nested scrolling is off because the grid sits inside the pull list's header;
        // setHasFixedSize tells RecyclerView that adapter changes do not alter its own size.
        toolRecycle.setNestedScrollingEnabled(false);
        // Four columns, so for example eight tools fill two rows.
        toolRecycle.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        adapter = new MyMenuListAdapter(getActivity(), list_object, adapterListener);
        toolRecycle.setAdapter(adapter);


        jiaoyiRecycle.setHasFixedSize(true);
        jiaoyiRecycle.setNestedScrollingEnabled(false);
        // A horizontal row; taps on its items go to the empty xiaoguo listener and so do nothing
        // here.
        jiaoyiRecycle.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        xiaoguoAdapter = new XiaoguoAdapter(getActivity(), list_object_xiaoguo, xiaoguo);
        jiaoyiRecycle.setAdapter(xiaoguoAdapter);

        // The header is attached only after both inner lists are configured, then the first fetch
        // starts.
        pullRecyclerView.setHeaderView(headView);
        getData();
    }


    /**
     * Created as a field initializer, so it exists before initView hands it to MyMenuListAdapter.
     * It casts each item to ListBeanXX, so the grid must hold only those, and href_type must be
     * non-null. A "local" href_type opens a screen through CtrollerActivityList with href, p1, p2
     * and the cookie flag; any other value opens href with an empty title, in
     * WebForVipGetActivity_ when is_cookie is true, otherwise in WebActivity_.
     */
    AdapterListener adapterListener = new AdapterListener() {
        @Override
        public void setItemClickListener(Object o, int position) {
            MamaModel.BibeiGongjuBean.ListBeanXX bibeiGongjuBean = (MamaModel.BibeiGongjuBean.ListBeanXX) o;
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
     * Given to XiaoguoAdapter; with its empty body, business-row taps have no effect from this
     * fragment.
     */
    AdapterListener xiaoguo = new AdapterListener() {
        @Override
        public void setItemClickListener(Object o, int position) {

        }
    };

    /**
     * Unregisters first so no UpCalssEvent reaches a destroyed fragment, then releases the
     * ButterKnife binding made in onViewCreated.
     */
    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        unbinder.unbind();
        advertisementView = null;
        super.onDestroy();
    }


    /**
     * 获取数据
     */
    private void getData() {
        UserManager.mammViP(new ResponseResultListener<MamaModel>() {
            @Override
            public void success(final MamaModel returnMsg, String message, String resCode) {
                // After onDestroy the bound views are released: an answer still on its way is
                // dropped.
                if (getActivity() == null) {
                    return;
                }
                // Closed before any header filling, so the indicator stops even if a later step
                // throws.
                pullRecyclerView.finishLoad(true);
                // Only a remote avatar is loaded; for any other head_pic_type the ImageView keeps
                // what it already showed.
                if (returnMsg.getHead_pic_type().equals("net")) {
                    ImageLoader.loadCircleImage(returnMsg.getHead_pic(), touxiang, 0);
                }
                zhanghao.setText(returnMsg.getAliname());
                lever.setText(returnMsg.getLevel());
                final MamaModel.DescButtonBean desc_button = returnMsg.getDesc_button();
                grade.setText(desc_button.getTitle());
                // The listener captures desc_button from this response; each refresh replaces it,
                // so a click always uses the latest data.
                dianshu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        allSwichComment(desc_button.getHref_type(), desc_button.getHref(), desc_button.getP1(), desc_button.getP2(), desc_button.isIs_cookie(), desc_button.getTitle());
                    }
                });
                mineSetting.setText(returnMsg.getVip_up());
                List<MamaModel.AccountBean> account = returnMsg.getAccount();
                // Filled only when exactly four entries arrive; with three or five entries all
                // four slots keep their previous text.
                if(account.size()==4) {
                    accountItem1Text.setText(account.get(0).getAmount());
                    accountItem1.setText(account.get(0).getTitle());
                    accountItem2Text.setText(account.get(1).getAmount());
                    accountItem2.setText(account.get(1).getTitle());
                    accountItem3Text.setText(account.get(2).getAmount());
                    accountItem3.setText(account.get(2).getTitle());
                    accountItem4Text.setText(account.get(3).getAmount());
                    accountItem4.setText(account.get(3).getTitle());
                }
                List<MamaModel.BalanceBean> balance = returnMsg.getBalance();
                LogUtil.E("setDatabalance",balance.size());
                // Stopped before setData so the rotation restarts on the new balance list, using
                // the timer value 3000.
                advertisementView.stop();
                advertisementView.setData(balance);
                advertisementView.setTimer(3000);
                advertisementView.start();

                final MamaModel.OrderBean order = returnMsg.getOrder();
                final List<MamaModel.OrderBean.ListBean> list = order.getList();

                // Opens the order overview from the order bean's own routing fields, separate from
                // the four list shortcuts below.
                rel4444.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        allSwichComment(order.getHref_type(), order.getHref(), order.getP1(), order.getP2(), order.isIs_cookie(), order.getTitle());

                    }
                });
                // As with accounts, the shortcuts are wired only for exactly four entries. Slot i
                // uses list.get(i): "local" goes through CtrollerActivityList, any other href_type
                // opens WebActivity_ titled with that entry's title.
                if(list.size()==4) {
                    ypayOrder.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LogUtil.E("orderaaa","------sssssssssss"+"------"+0);
                            if (list.get(0).getHref_type().equals("local")) {
                                CtrollerActivityList.getActivityStart(list.get(0).getHref(), getContext(), list.get(0).getP1(), list.get(0).getP2(), list.get(0).isIs_cookie());
                            } else {
                                Intent intent = new Intent(getContext(), WebActivity_.class);
                                intent.putExtra("titleBar",list.get(0).getTitle());
                                intent.putExtra("webUrl", list.get(0).getHref());
                                getContext().startActivity(intent);
                            }
                        }
                    });
                    imageYpayText.setText(list.get(0).getTitle());
                    // Compared as a string: "0" hides the badge, while "3" shows it with 3. Any
                    // other text, even "00" or "", is shown as it is, and number must be non-null.
                    if (!list.get(0).getNumber().equals("0")) {
                        rlYpay.setVisibility(View.VISIBLE);
                        taobaoNum.setText(list.get(0).getNumber());
                    } else {
                        rlYpay.setVisibility(View.GONE);

                    }
                    // Same routing as slot 0, applied to index 1; the click reads the list
                    // captured from this response.
                    ycompleteOrder.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (list.get(1).getHref_type().equals("local")) {
                                CtrollerActivityList.getActivityStart(list.get(1).getHref(), getContext(), list.get(1).getP1(), list.get(1).getP2(), list.get(1).isIs_cookie());
                            } else {
                                Intent intent = new Intent(getContext(), WebActivity_.class);
                                intent.putExtra("titleBar",list.get(1).getTitle());
                                intent.putExtra("webUrl", list.get(1).getHref());
                                getContext().startActivity(intent);
                            }
                        }
                    });
                    ycompleteOrderText.setText(list.get(1).getTitle());
                    if (!list.get(1).getNumber().equals("0")) {
                        jdNum.setText(list.get(1).getNumber());
                        rlJdNum.setVisibility(View.VISIBLE);
                    } else {
                        rlJdNum.setVisibility(View.GONE);

                    }
                    // Slot for index 2, with the same routing and badge rule.
                    ytuiOrder.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (list.get(2).getHref_type().equals("local")) {
                                CtrollerActivityList.getActivityStart(list.get(2).getHref(), getContext(), list.get(2).getP1(), list.get(2).getP2(), list.get(2).isIs_cookie());
                            } else {
                                Intent intent = new Intent(getContext(), WebActivity_.class);
                                intent.putExtra("titleBar",list.get(2).getTitle());
                                intent.putExtra("webUrl", list.get(2).getHref());
                                getContext().startActivity(intent);
                            }
                        }
                    });

                    imageYtuiText.setText(list.get(2).getTitle());
                    if (!list.get(2).getNumber().equals("0")) {
                        pddNum.setText(list.get(2).getNumber());
                        rlPddNum.setVisibility(View.VISIBLE);
                    } else {
                        rlPddNum.setVisibility(View.GONE);

                    }
                    // Slot for index 3, with the same routing and badge rule.
                    a1688Order.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (list.get(3).getHref_type().equals("local")) {
                                CtrollerActivityList.getActivityStart(list.get(3).getHref(), getContext(), list.get(3).getP1(), list.get(3).getP2(), list.get(3).isIs_cookie());
                            } else {
                                Intent intent = new Intent(getContext(), WebActivity_.class);
                                intent.putExtra("titleBar", list.get(3).getTitle());
                                intent.putExtra("webUrl", list.get(3).getHref());
                                getContext().startActivity(intent);
                            }
                        }
                    });

                    image1688Text.setText(list.get(3).getTitle());
                    if (!list.get(3).getNumber().equals("0")) {
                        a1688Num.setText(list.get(3).getNumber());
                        rl1688Num.setVisibility(View.VISIBLE);
                    } else {
                        rl1688Num.setVisibility(View.GONE);

                    }
                }


                // A "local" img_src_type shows the bundled GIF resource; any other value downloads
                // the GIF at img_src and shows it when the download completes.
                final MamaModel.AdNewBean ad = returnMsg.getAd_new();
                if (ad.getImg_src_type().equals("local")) {
                    try {
                        GifDrawable gifDrawable = new GifDrawable(getResources(), R.mipmap.vip_index_middle);
                        gifDrawable.setSpeed(1.0f);
                        rel334.setBackgroundDrawable(gifDrawable);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    DownloadUtils downloadUtils = new DownloadUtils();
                    // The name embeds the current time in milliseconds followed by "1", so time t
                    // gives ottem_<t>1.gif and each refresh writes a new file instead of
                    // overwriting the last.
                    final String filePath = FileUtils.getImgDir() + "/ottem_" + System.currentTimeMillis() + "1.gif";
                    downloadUtils.download(ad.getImg_src(), filePath);
                    // Only completion is handled; progress, connect and error reports change
                    // nothing, so a failed download leaves the previous background.
                    downloadUtils.setOnDownloadListener(new OnDownloadListener() {
                        @Override
                        public void onDownloadUpdate(int percent) {
                        }

                        @Override
                        public void onDownloadError(Exception e) {
                        }

                        @Override
                        public void onDownloadConnect(int filesize) {
                        }

                        @Override
                        public void onDownloadComplete(Object result) {
                            try {
                                // Decoded from the saved path; if the file cannot be read as a
                                // GIF, the exception is printed and the background is unchanged.
                                GifDrawable gifDrawable = new GifDrawable(filePath);
                                rel334.setBackgroundDrawable(gifDrawable);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
                // Wired whichever image source was used, routing through the ad's own href fields.
                rel334.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        allSwichComment(ad.getHref_type(), ad.getHref(), ad.getP1(), ad.getP2(), ad.isIs_cookie(), ad.getTitle());
                    }
                });
                final MamaModel.BusinessBean.ButtonBean button = returnMsg.getBusiness().getButton();
                jiaoyiTool.setText(returnMsg.getBusiness().getTitle());
                rel336.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the business explain text together with the button's routing
                        // fields to customDialogAllSwitch, which is inherited from the base class.
                        customDialogAllSwitch(returnMsg.getBusiness().getExplain(), button.getHref_type(), button.getHref(), button.getP1(), button.getP2(), button.isIs_cookie(), button.getTitle());
                    }
                });

                // The business list is a list of lists, handed unchanged to the horizontal
                // XiaoguoAdapter.
                xiaoguoAdapter.setData(returnMsg.getBusiness().getList());

                final MamaModel.BibeiGongjuBean bibei_gongju = returnMsg.getBibei_gongju();
                // The grid heading and its see-all label both come from bibei_gongju, and its list
                // replaces the grid's items.
                bibeiTool.setText(bibei_gongju.getTitle());
                lookMoreTool.setText(bibei_gongju.getTitle_all());
                adapter.setData(bibei_gongju.getList());
                rel222.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads vip_up_new from this response when clicked: "local" goes through
                        // CtrollerActivityList, anything else opens WebActivity_ with an empty
                        // title. Unlike the tool grid it never uses WebForVipGetActivity_, even
                        // when is_cookie is true.
                        if (returnMsg.getVip_up_new().getHref_type().equals("local")) {
                            CtrollerActivityList.getActivityStart(returnMsg.getVip_up_new().getHref(), getContext(), returnMsg.getVip_up_new().getP1(), returnMsg.getVip_up_new().getP2(), returnMsg.getVip_up_new().isIs_cookie());
                        } else {
                            Intent intent = new Intent(getContext(), WebActivity_.class);
                            intent.putExtra("titleBar", "");
                            intent.putExtra("webUrl", returnMsg.getVip_up_new().getHref());
                            getContext().startActivity(intent);
                        }
                    }
                });
                rel4445.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // title_all_href is fetched from the captured bean only at click time.
                        MamaModel.BibeiGongjuBean.TitleAllHrefBean title_all_href = bibei_gongju.getTitle_all_href();
                        allSwichComment(title_all_href.getHref_type(), title_all_href.getHref(), title_all_href.getP1(), title_all_href.getP2(), title_all_href.isIs_cookie(), title_all_href.getTitle());

                    }
                });

            }

            @Override
            public void fialed(String resCode, String message, MamaModel returnMsg) {
                // Only the refresh indicator closes; the header keeps its previous content, so a
                // failed reload shows the old data instead of clearing it.
                pullRecyclerView.finishLoad(true);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refetches each time the host marks this fragment visible, so the header is reloaded on
        // every return to it.
        if (isVisibleToUser) {
            getData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the rotation that onStop halted.
        advertisementView.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        advertisementView.stop();
    }

    /**
     * EventBus delivers this on the main thread, so the reload starts there. Any posted
     * UpCalssEvent forces a reload while the fragment is registered, that is, from onCreateView
     * until onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpCalss(UpCalssEvent upCalssEvent) {
        LogUtil.E("Upcalss", "已经刷新妈妈VIP页面");
        getData();
    }

}
