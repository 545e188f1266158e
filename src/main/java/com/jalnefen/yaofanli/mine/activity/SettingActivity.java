/*
 * Shows the settings screen: a profile header (avatar, phone, nickname), a WeChat unbind link, a
 * logout button and a server-driven list of setting rows drawn by MineSettingAdapter. onCreate
 * registers with EventBus and binds views. initView then measures the local cache size, wires the
 * click handlers and calls getData, which fetches the settings response and fills both the header
 * and the list. Row clicks go through mAdapterListener, which dispatches on set_key to cache
 * clearing, WeChat bind or unbind, or navigation. Unbinding posts a RefreshListener tagged
 * "fromWx" that this same activity receives in onEvent, so getData reruns and the header shows the
 * new bind state.
 */
package com.jalnefen.yaofanli.mine.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.jalnefen.yaofanli.R;
import com.jalnefen.yaofanli.activities.WebActivity_;
import com.jalnefen.yaofanli.activities.base.BaseActivity;
import com.jalnefen.yaofanli.constants.CtrollerActivityList;
import com.jalnefen.yaofanli.intefaces.ActivityFinish;
import com.jalnefen.yaofanli.intefaces.AdapterListener;
import com.jalnefen.yaofanli.intefaces.RefreshListener;
import com.jalnefen.yaofanli.intefaces.ResponseResultListener;
import com.jalnefen.yaofanli.managers.DataCleanManager;
import com.jalnefen.yaofanli.managers.UserManager;
import com.jalnefen.yaofanli.mine.adapter.MineSettingAdapter;
import com.jalnefen.yaofanli.mine.networks.respond.SettingRespond;
import com.jalnefen.yaofanli.utils.ImageLoader;
import com.jalnefen.yaofanli.utils.ToastUtil;
import com.jalnefen.yaofanli.view.widget.NavBarBack;
import com.jalnefen.yaofanli.view.widget.NavBarBack_;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity {
    private NavBarBack_ mNavbar;
    private RecyclerView recycle;
    private TextView jiebangWechat;
    private ImageView touxiang;
    private TextView zhanghao;
    private TextView name;
    private Button button2;
    private MineSettingAdapter mMineSettingAdapter;
    /**
     * Starts empty and is handed to the adapter before any data arrives; getData later supplies
     * the real rows through setData.
     */
    private List<SettingRespond.SetListBean> list_object = new ArrayList<>();
    /**
     * Last successful getSet response. The row handler reads the user status from it and the cache
     * task reads the set list from it, so both rely on getData having succeeded first.
     */
    private SettingRespond mSettingRespond;
    /**
     * Formatted cache size from DataCleanManager; it stays "" if measuring throws, and the adapter
     * shows whatever string is here.
     */
    private String totalcash = "";
    /**
     * Created only when the user confirms binding WeChat from the settings row.
     */
    private IWXAPI mApi;

    public static void start(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_setting);
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // onCreate path from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mNavbar = (NavBarBack_) findViewById(R.id.mNavbar);
        recycle = (RecyclerView) findViewById(R.id.recycle);
        jiebangWechat = (TextView) findViewById(R.id.jiebang_wechat);
        touxiang = (ImageView) findViewById(R.id.touxiang);
        zhanghao = (TextView) findViewById(R.id.zhanghao);
        name = (TextView) findViewById(R.id.name);
        button2 = (Button) findViewById(R.id.button2);
        // initView dereferences every view found above, so it must run after the findViewById
        // calls.
        initView();
    }

    private void initView() {
        mNavbar.setMiddleTitle("设置");
        mNavbar.setOnMenuClickListener(new NavBarBack.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View view) {
                super.onLeftMenuClick(view);
                finish();
            }
        });
        // Cache size is measured synchronously here; any exception is only printed and totalcash
        // keeps its previous value.
        try {
            totalcash = DataCleanManager.getTotalCacheSize(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        recycle.setLayoutManager(new LinearLayoutManager(SettingActivity.this));
        recycle.setAdapter(mMineSettingAdapter = new MineSettingAdapter(SettingActivity.this, list_object, mAdapterListener, totalcash));
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On success only an ActivityFinish(true) event is posted; this activity does not
                // finish itself here, so closing screens is left to that event's subscribers. A
                // failed logout gives no feedback.
                UserManager.logOut(new ResponseResultListener<Object>() {
                    @Override
                    public void success(Object returnMsg, String message, String resCode) {
                        EventBus.getDefault().post(new ActivityFinish(true));
                    }

                    @Override
                    public void fialed(String resCode, String message, Object returnMsg) {

                    }
                });
            }
        });
        // Header shortcut for unbinding: a confirmation dialog, then mineUnBindWX, the same flow
        // as the "set_wechat" row when the account is already bound.
        jiebangWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("");
                builder.setMessage("是否取消绑定微信？");
                builder.setNegativeButton("取消", null);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UserManager.mineUnBindWX(new ResponseResultListener<Object>() {
                            @Override
                            public void success(Object returnMsg, String message, String resCode) {
                                ToastUtil.showToast("解绑成功");
                                // The "fromWx" tag matches the check in onEvent, so this post
                                // makes the activity reload its own data.
                                EventBus.getDefault().post(new RefreshListener(true, "fromWx"));
                            }

                            @Override
                            public void fialed(String resCode, String message, Object returnMsg) {

                            }
                        });
                    }
                });
                builder.show();
            }
        });
        // Called last so every listener is in place before the asynchronous response can arrive.
        getData();


    }

    private void getData() {
        UserManager.getSet(new ResponseResultListener<SettingRespond>() {
            @Override
            public void success(SettingRespond returnMsg, String message, String resCode) {
                mSettingRespond = returnMsg;
                ImageLoader.loadCircleImage(returnMsg.getUser_info().getHead_pic(), touxiang, 0);
                // Concatenating with "" turns any value, including a number, into text; a null
                // value is shown as "null".
                zhanghao.setText("" + returnMsg.getUser_info().getMobile());
                name.setText("" + returnMsg.getUser_info().getNick_name());
                // Status 0 is treated as "WeChat not bound": the unbind link is hidden and the
                // name is greyed with color_999999. Any other status shows the link and uses
                // color_666666.
                if (returnMsg.getUser_info().getStatus() == 0) {
                    jiebangWechat.setVisibility(View.GONE);
                    name.setTextColor(getResources().getColor(R.color.color_999999));
                } else {
                    jiebangWechat.setVisibility(View.VISIBLE);
                    name.setTextColor(getResources().getColor(R.color.color_666666));
                }
                // The cache size shown is the last one measured, in initView or after clearing.
                mMineSettingAdapter.setData(returnMsg.getSet_list(), totalcash);
            }

            @Override
            public void fialed(String resCode, String message, SettingRespond returnMsg) {

            }
        });
    }

    /**
     * Dispatches on set_key. "set_clear" shows progress and clears the cache in the background.
     * "set_wechat" asks to bind or unbind depending on the cached user status. Any other key
     * navigates using set_type and set_href.
     */
    private AdapterListener mAdapterListener = new AdapterListener() {
        @Override
        public void setItemClickListener(Object item, int position) {
            SettingRespond.SetListBean setListBean = (SettingRespond.SetListBean) item;
            if (setListBean.getSet_key().equals("set_clear")) {
                showProgress();
                // The argument is ignored by doInBackground; execute only needs some value to
                // start the task.
                new ClearCachAsynTask().execute("");
            } else if (setListBean.getSet_key().equals("set_wechat")) {
                // The status comes from the cached response, not a fresh request, so it reflects
                // the last getData.
                if (mSettingRespond.getUser_info().getStatus() == 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("");
                    builder.setMessage("未绑定微信，是否绑定？");
                    builder.setNegativeButton("取消", null);
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PlatformConfig.setWeixin("", "");
                            // The second createWXAPI below repeats this call and runs only if this
                            // one returned null.
                            mApi = WXAPIFactory.createWXAPI(SettingActivity.this, "WECHAT_APP_ID_PLACEHOLDER", true);
                            if (mApi == null) {
                                mApi = WXAPIFactory.createWXAPI(SettingActivity.this, "WECHAT_APP_ID_PLACEHOLDER", true);
                            }
                            // Without the WeChat app installed, only a toast is shown and no auth
                            // request is sent.
                            if (!mApi.isWXAppInstalled()) {
                                ToastUtil.showToast("抱歉你没有安装微信哦");
                            } else {
                                // The app is registered with WeChat before sendReq so the
                                // authorization request is accepted; the scope asks for user-info
                                // access.
                                mApi.registerApp("WECHAT_APP_ID_PLACEHOLDER");
                                final SendAuth.Req req = new SendAuth.Req();
                                req.scope = "snsapi_userinfo";
                                req.state = "hhhh";
                                // The authorization result does not come back through this
                                // listener; this block only launches the request.
                                mApi.sendReq(req);
                            }

                        }
                    });
                    builder.show();

                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("");
                    builder.setMessage("是否取消绑定微信？");
                    builder.setNegativeButton("取消", null);
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            UserManager.mineUnBindWX(new ResponseResultListener<Object>() {
                                @Override
                                public void success(Object returnMsg, String message, String resCode) {
                                    ToastUtil.showToast("解绑成功");
                                    EventBus.getDefault().post(new RefreshListener(true, "fromWx"));

                                }

                                @Override
                                public void fialed(String resCode, String message, Object returnMsg) {

                                }
                            });
                        }
                    });
                    builder.show();

                }
            } else {
                // "local" routes set_href through CtrollerActivityList to an in-app screen; any
                // other type opens WebActivity_ with set_href as the page URL.
                String is_native = setListBean.getSet_type();//跳转
                if (is_native.equals("local")) {
                    CtrollerActivityList.getActivityStart(setListBean.getSet_href(), getActivity(), "", "", false);
                } else {
                    Intent intent = new Intent(getActivity(), WebActivity_.class);
                    intent.putExtra("titleBar", "");
                    intent.putExtra("webUrl", setListBean.getSet_href());
                    startActivity(intent);
                }


            }
        }
    };

    /**
     * On completion it takes "unionid" from the auth data and sends it to mineBindWX. A successful
     * bind calls getData so the header switches to the bound state. Errors and cancellation only
     * show a toast.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            String unionid = data.get("unionid");
            UserManager.mineBindWX(unionid, new ResponseResultListener<Object>() {
                @Override
                public void success(Object returnMsg, String message, String resCode) {
                    ToastUtil.showToast("绑定成功");
                    getData();
                }

                @Override
                public void fialed(String resCode, String message, Object returnMsg) {

                }


            });

        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtil.showToast("失败：" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtil.showToast("取消了");
        }

    };

    /**
     * Delivered on the main thread because getData's callback updates views. Only events with
     * refresh true and tag "fromWx" trigger a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshListener event) {
        if (event.refresh && event.tag.equals("fromWx")) {
            getData();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the bus does not keep delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Clears the cache off the main thread. onPostExecute then runs on the main thread: it hides
     * the progress shown by the row handler, re-measures the cache and redraws the list with the
     * new size.
     */
    class ClearCachAsynTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            // 删除app 下的缓存, 如: 图片等
            DataCleanManager.clearAllCache(getActivity());
            return null;
        }

        @Override
        protected void onPostExecute(String pros) {
            super.onPostExecute(pros);
            closeProgress();
            try {
                // Measuring and setData share one try, so if either throws, the list keeps showing
                // the old size.
                totalcash = DataCleanManager.getTotalCacheSize(getActivity());
                mMineSettingAdapter.setData(mSettingRespond.getSet_list(), totalcash);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
