/*
 * Hosts a web page in a WebView and links it to clipboard watching, shake detection, QR scanning
 * and sharing. shouldOverrideUrlLoading routes every link: share links open a share sheet, scan
 * links request the camera permission, shake links start the ShakeManager, custom-scheme links are
 * copied to the clipboard, and the rest load in place, with login and logout links updating the
 * stored account. While the fragment is resumed, clipboard text accepted by StringUtils.isProcess
 * is sent with an 11-character account to ReqServerPresenter. A '$'-separated reply is shown in a
 * dialog whose button can copy text, open a shopping app, load a link or share. The fields
 * fromServerText, mTempText and mAccount carry state between these asynchronous steps. An account
 * lookup that yields no valid account posts a JumpWebEvent, which the subscription made in
 * lazyLoad turns into loading the login page.
 */
package com.jalnefen.yaofanli.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.hss01248.dialog.StyledDialog;
import com.kennyc.bottomsheet.BottomSheet;
import com.liaoinstan.springview.container.AliHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.squareup.picasso.Picasso;
import com.jalnefen.yaofanli.R;
import com.jalnefen.yaofanli.base.BaseFragment;
import com.jalnefen.yaofanli.config.MyWebChromeClient;
import com.jalnefen.yaofanli.event.JumpWebEvent;
import com.jalnefen.yaofanli.http.ApiCallBack;
import com.jalnefen.yaofanli.http.NormalSubscriber;
import com.jalnefen.yaofanli.http.RxBus;
import com.jalnefen.yaofanli.http.SimpleSubscriber;
import com.jalnefen.yaofanli.http.download.DownLoadService;
import com.jalnefen.yaofanli.service.ProcessService;
import com.jalnefen.yaofanli.shake.ShakeManager;
import com.jalnefen.yaofanli.ui.contract.ReqServerContract;
import com.jalnefen.yaofanli.ui.contract.WebViewContract;
import com.jalnefen.yaofanli.ui.presenter.ReqServerPresenter;
import com.jalnefen.yaofanli.ui.presenter.WebViewPresenter;
import com.jalnefen.yaofanli.utils.Constants;
import com.jalnefen.yaofanli.utils.DensityUtil;
import com.jalnefen.yaofanli.utils.LogUtils;
import com.jalnefen.yaofanli.utils.RxPermissionsUtils;
import com.jalnefen.yaofanli.utils.SpUtils;
import com.jalnefen.yaofanli.utils.StringUtils;
import com.jalnefen.yaofanli.utils.SystemUtils;
import com.jalnefen.yaofanli.utils.ToastUtils;
import com.jalnefen.yaofanli.utils.UIUtils;
import com.jalnefen.yaofanli.widget.MyWebView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * WebView的展示页面
 */
@SuppressLint("NewApi")
public class WebViewFragment extends BaseFragment<WebViewPresenter>
        implements WebViewContract.View,ReqServerContract.View{

    /**
     * Container for the single WebView built in addWebView; the same flipper is also passed to the
     * MyWebView constructor.
     */
    @BindView(R.id.viewFlipper)
    ViewFlipper mViewFlipper;
    @BindView(R.id.springView)
    SpringView mSpringView;
    /**
     * Not bound from the layout: addWebView creates it during lazyLoad, so it stays null until
     * lazyLoad has run.
     */
    MyWebView mWebView;

    /**
     * Kept apart from mvpPresenter and built in onCreate, so the clipboard checks that start in
     * onResume can call reqServer and getAccount even before lazyLoad runs.
     */
    private ReqServerPresenter mPresenter;

    private ClipboardManager cm;
    /**
     * Last text read from the clipboard by getClipData; jumpMinMax parses it as the URI when it is
     * given no url.
     */
    private String text;
    /**
     * Text this fragment put on the clipboard itself, either the dialog's copy value or a copied
     * share link; getClipData ignores clipboard text equal to it, so the fragment's own copy does
     * not start another query.
     */
    private String fromServerText;
    private Vibrator mVibrator;
    private ShakeManager mShakeManager;
    /**
     * Result dialog from showDialog; each call dismisses and replaces it, and onPause dismisses
     * it.
     */
    private AlertDialog dialog;
    /**
     * Share sheet from showShare; checked there so that no second sheet opens while one is
     * showing.
     */
    private BottomSheet bottomSheet;
    /**
     * Clipboard text waiting for its query; held so that accountVerify can still send it once the
     * account has been resolved.
     */
    private String mTempText;

    // 服务端需要账号
    private String mAccount;

    /**
     * Created in lazyLoad and unsubscribed in onDestroyView; it can still be null when the view is
     * destroyed before lazyLoad.
     */
    private Subscription mJumpWebSubscription;

    @Override
    protected boolean isNeedBack() {
        return true;
    }

    /**
     * Registered only between onResume and onPause; it reads the clip only when the description
     * reports plain text, so other clip types never reach getClipData.
     */
    private ClipboardManager.OnPrimaryClipChangedListener mListener = new ClipboardManager.OnPrimaryClipChangedListener() {
        @Override
        public void onPrimaryClipChanged() {
            if(cm.getPrimaryClipDescription().hasMimeType(
                    ClipDescription.MIMETYPE_TEXT_PLAIN)){
                getClipData();
            }
        }
    };

    @Override
    protected void lazyLoad(@Nullable Bundle savedInstanceState) {
        // Reads the address stored by newInstance; it is null when no "url" argument was set.
        String url=getArguments().getString("url",null);
        // addWebView configures the view and starts loading before the view is attached to the
        // flipper.
        mViewFlipper.addView(addWebView(url));
        // 开启检测服务
        _mActivity.startService(new Intent(_mActivity, ProcessService.class));
        // WebViewPresenter is only created here, so mvpPresenter cannot be used until lazyLoad has
        // run.
        mvpPresenter=new WebViewPresenter(this);
        // 获取关键词
        mvpPresenter.getKeyWords();
        // Uses the WebView cookie store for the login address, not the cookies saved in SpUtils
        // that the other account lookups send.
        String cookies = CookieManager.getInstance().getCookie(Constants.BASE_URL + "/m/index.php?mod=user&act=login");
        mvpPresenter.getAccount(cookies);


        // 以下是为了下拉刷新
        mSpringView.setType(SpringView.Type.FOLLOW);
        // Pull-to-refresh reloads the current page; the load-more callback is left empty, so
        // pulling up does nothing.
        mSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                mWebView.reload();
            }

            @Override
            public void onLoadmore() {
            }
        });
        //使用本lib提供的默认头
        mSpringView.setHeader(new AliHeader(_mActivity, R.drawable.ali, true));

        // 全局登录监听，页面销毁时取消
        mJumpWebSubscription = RxBus.getDefault().toObservableSticky(JumpWebEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<JumpWebEvent>() {
                    @Override
                    public void onNext(JumpWebEvent jumpWebEvent) {
                        // Runs on the main thread because of observeOn, and loads the login page
                        // for every JumpWebEvent received while the subscription is alive.
                        mWebView.loadUrl(Constants.BASE_URL + "/m/index.php?mod=user&act=login");
                    }
                });
    }

    @TargetApi(Build.VERSION_CODES.M)
    private View addWebView(String url){
        // MyWebView receives the flipper as well as the activity.
        mWebView = new MyWebView(_mActivity, mViewFlipper);
        WebSettings ws = mWebView.getSettings();
        // Pages are always fetched without the cache, and scripts and DOM storage are enabled so
        // web pages can run.
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        ws.setJavaScriptEnabled(true); // 设置支持javascript脚本
        ws.setDomStorageEnabled(true);
        // The chrome client also receives mSpringView.
        mWebView.setWebChromeClient(new MyWebChromeClient(_mActivity,mSpringView));
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadUrl(url);
        // Returning true for every URL means the WebView never navigates by itself; only the final
        // branch below loads the link, via view.loadUrl.
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Checked in this order: share marker, then scan marker, then everything else.
                // Share and scan links are never loaded in the WebView and never change the shake
                // state or the stored account.
                if(url.contains("type=fxtg")){
                    requestShare(url);
                }else if(url.contains("type=scan")){
                    // Scan path: the account is looked up again from the saved login cookies, and
                    // the camera permission is only requested when the server returns exactly 11
                    // characters.
                    String cookies = SpUtils.getString("userinfo_cookies", "");
                    addSubscrition(apiService.getAccount(cookies, "android" + SystemUtils.getSystemVersion(),
                            Constants.MACHINE_CODE, SystemUtils.getAppVersionName(), Build.MANUFACTURER + Build.MODEL),
                            new NormalSubscriber<>(new ApiCallBack<String>() {
                                @Override
                                public void onSuccess(String s) {
                                    if (!StringUtils.isEmpty(s) && s.length()==11){
                                        // 存储账号
                                        mAccount = s;
                                        // Request code 2048 matches the @PermissionSuccess and
                                        // @PermissionFail methods below, so a grant opens the
                                        // scanner and a denial shows a toast.
                                        PermissionGen.needPermission(WebViewFragment.this, 2048,
                                                new String[]{
                                                        Manifest.permission.CAMERA
                                                }
                                        );
                                    }else {
                                        ToastUtils.show(UIUtils.getContext(),"您还未登陆");
                                        // Posting the sticky JumpWebEvent makes the lazyLoad
                                        // subscriber load the login page.
                                        RxBus.getDefault().postSticky(new JumpWebEvent());
                                    }
                                }

                                @Override
                                public void onFailure(String msg, int code) {
                                ToastUtils.show(getActivity(),msg);
                                }
                            }));
                }else {
                    // Shake detection stays on only while the last link handled here carried the
                    // yaoyiyao marker; any other ordinary link switches it off.
                    if(url.contains("type=yaoyiyao")) {
                        // 摇一摇开始
                        mShakeManager.startShake();
                    }else {
                        // 关闭摇一摇
                        mShakeManager.closeShake();
                    }

                    if(url.contains("yaofl://")){
                        String newUrl=url.substring(8);
                        newUrl=URLDecoder.decode(newUrl);
                        StringUtils.copy(newUrl, UIUtils.getContext());
                    }else{
                        view.loadUrl(url);
                    }
                    // 登录后保存账号
                    if(url.contains("loginusername=")) {
                        // Takes the text from "loginusername=" onward and splits on '=' or '&';
                        // for "...?loginusername=abc&x=1" the parts are loginusername, abc, x, 1,
                        // so index 1 gives "abc".
                        String account = url.substring(url.indexOf("loginusername="), url.length()).split("[=&]")[1];
                        SpUtils.setString("account", account);
                        mvpPresenter.uploadUserInfo(account);
                    }else if(url.contains("act=login") || url.contains("act=exit")) {
                        // A login or logout link clears the stored account, so getClipData falls
                        // back to asking the server for it.
                        SpUtils.setString("account", "");
                    }
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // Saves the page cookies only when they contain "userlogininfo"; these saved
                // cookies are what the account lookups in this class send to the server.
                CookieManager cookieManager = CookieManager.getInstance();
                String cookies = cookieManager.getCookie(url);
                if (!StringUtils.isEmpty(cookies)) {
                    if (cookies.contains("userlogininfo")) {
                        SpUtils.setString("userinfo_cookies", cookies);
                    }
                }
            }
        });
        // Pull-to-refresh is enabled only while MyWebView reports that it can refresh.
        mWebView.setOnCanRefreshListener(new MyWebView.OnCanRefreshListener() {
                    @Override
                    public void canRefresh(boolean canRefresh) {
                        mSpringView.setEnable(canRefresh);
                    }
                });
        return mWebView;
    }

    /**
     * Stores the address under the "url" key that lazyLoad reads back.
     */
    public static WebViewFragment newInstance(String url){
        WebViewFragment fragment=new WebViewFragment();
        Bundle bundle=new Bundle();
        bundle.putString("url",url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean isSwipeBack() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web_view;
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back first walks the web page history and only leaves the fragment when there is nothing
        // to go back to.
        if(mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onBackPressedSupport();
    }

    /**
     * 展示Toast
     *
     * @param msg
     */
    @Override
    public void showTips(String msg) {
        showToast(msg);
    }

    /**
     * 升级APP
     *
     * @param apkUrl
     */
    @Override
    public void updateApp(final String apkUrl) {
        // Shows a two-button dialog; choosing update asks for both storage permissions, then
        // starts DownLoadService with the apk address as its "url" extra, and a denial only shows
        // a toast.
        LogUtils.e("apkurl:"+apkUrl);
        AlertDialog.Builder builder = new AlertDialog.Builder(_mActivity);
        builder.setTitle("温馨提示");
        builder.setMessage("APP有新版本");
        builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                RxPermissionsUtils.getInstance(_mActivity).request(Manifest.permission
                        .READ_EXTERNAL_STORAGE, Manifest.permission
                        .WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted){
                            _mActivity.startService(new Intent(_mActivity, DownLoadService.class).putExtra("url", apkUrl));
                        }else{
                            ToastUtils.show(_mActivity,"更新app必须要用到存储权限，请在应用管理中打开再重试");
                        }
                    }
                });
            }
        });
        builder.setNegativeButton("以后更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        Dialog noticeDialog = builder.create();
        noticeDialog.show();
    }

    /**
     * 通过服务端返回账号验证是否登陆
     *
     * @param account
     */
    @Override
    public void accountVerify(boolean isViald, String account) {
        // A valid account is stored in mAccount and the waiting clipboard text is URL-encoded
        // before being sent; UTF-8 is a charset every Java runtime must support, so the catch
        // branch is not expected to run.
        if (isViald){
            try {
                mAccount = account;
                mPresenter.reqServer(account, URLEncoder.encode(mTempText, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }else{
            // Without a valid account the loading dialog is left as it is, and the JumpWebEvent
            // sends the WebView to the login page.
            ToastUtils.show(UIUtils.getContext(),"您还未登陆");
            RxBus.getDefault().postSticky(new JumpWebEvent());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new ReqServerPresenter(this);
        // The clipboard and vibrator services are fetched here so onResume and the shake callbacks
        // can use them before lazyLoad.
        cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        mVibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        mShakeManager = new ShakeManager(getActivity());
        // A shake vibrates first; when it ends, the account is looked up from the saved cookies
        // and, if it has 11 characters, the shake API is called with it.
        mShakeManager.setListener(new ShakeManager.ShakeListener() {
            @Override
            public void shakeBegin() {
                startVibrato();
            }

            @Override
            public void shakeEnd() {
                String cookies = SpUtils.getString("userinfo_cookies", "");
                addSubscrition(apiService.getAccount(cookies, "android" + SystemUtils.getSystemVersion(),
                        Constants.MACHINE_CODE, SystemUtils.getAppVersionName(), Build.MANUFACTURER + Build.MODEL),
                        new NormalSubscriber<>(new ApiCallBack<String>() {
                            @Override
                            public void onSuccess(String s) {
                                if (!StringUtils.isEmpty(s) && s.length()==11){
                                    // 存储账号
                                    mAccount = s;
                                    addSubscrition(apiService.shake(mAccount),
                                            new NormalSubscriber<>(new ApiCallBack<String>() {
                                                @Override
                                                public void onSuccess(String s) {
                                                    String[] returns = s.split("\\$");
                                                    if (returns.length < 3) {
                                                        ToastUtils.show(getActivity(), "摇一摇下标错误，请重试");
                                                    } else if (returns[0].equals("1")) { // 成功
                                                        ToastUtils.show(getActivity(),returns[1]);
                                                        mWebView.loadUrl(returns[2]);
                                                    }
                                                }
                                                @Override
                                                public void onFailure(String msg, int code) {
                                                    ToastUtils.show(getActivity(),msg);
                                                }
                                            }));
                                }else {
                                    ToastUtils.show(UIUtils.getContext(),"您还未登陆");
                                    RxBus.getDefault().postSticky(new JumpWebEvent());
                                }
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                ToastUtils.show(getActivity(),msg);
                            }
                        }));
                // Detection is closed as soon as the request is sent, before any reply arrives, so
                // further shakes are ignored until a yaoyiyao link starts it again.
                mShakeManager.closeShake();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // lazyLoad 没有执行过时还没有订阅
        if (mJumpWebSubscription != null) {
            mJumpWebSubscription.unsubscribe();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops shake detection when the fragment is destroyed, not only when its view is.
        mShakeManager.closeShake();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clipboard changes are not watched while paused, and an open result dialog is dismissed.
        cm.removePrimaryClipChangedListener(mListener);
        if(dialog!=null) dialog.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is added back, and the clipboard is checked once after 1000 ms, because
        // text copied while the fragment was paused raised no change event here.
        cm.addPrimaryClipChangedListener(mListener);

        UIUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                getClipData();
            }
        },1000);
    }

    /**
     * 获取剪切板数据
     */
    private void getClipData() {
            // Every path that returns without sending a query hides the loading dialog, which may
            // still be showing from an earlier query.
            ClipData cd = cm.getPrimaryClip();
            if (cd == null) {
                StyledDialog.dismissLoading();
            } else {
                // Only the first clip item is read.
                ClipData.Item item = cd.getItemAt(0);
                CharSequence clipText = item.getText();
                // 剪切板内容不是文字时不处理
                if (clipText == null) {
                    StyledDialog.dismissLoading();
                    return;
                }
                text = clipText.toString();
                System.out.println("getClipData:" + text);
                // Equal text means the clipboard still holds what this fragment copied itself, so
                // no query is made; for example, after showDialog copies "abc", the change event
                // that follows is ignored.
                if (text.equals(fromServerText)) {
                    StyledDialog.dismissLoading();
                } else {
                    // Only text accepted by StringUtils.isProcess is queried; the loading dialog
                    // is shown and the text is kept in mTempText for the account check.
                    if (StringUtils.isProcess(text)){
                        StyledDialog.buildLoading("正在查询...").show();
                        mTempText = text;

                        String account=SpUtils.getString("account","");
                        // A stored 11-character account sends the raw text at once. Otherwise the
                        // loading dialog is hidden and the presenter is asked for the account from
                        // the saved cookies; accountVerify then sends the URL-encoded mTempText
                        // when the account proves valid.
                        if (!StringUtils.isEmpty(account) && account.length()==11){
                            mPresenter.reqServer(account, mTempText);
                        }else{
                            StyledDialog.dismissLoading();
                            // 通过服务端验证账号
                            String cookies = SpUtils.getString("userinfo_cookies", "");
                            mPresenter.getAccount(cookies);
                        }
                    }else{
                        StyledDialog.dismissLoading();
                    }
                }
            }
    }

    //开始震动
    public void startVibrato() {
        // Waits 500 ms, vibrates 200 ms, waits 500 ms, vibrates 200 ms, 1400 ms in total.
        long[] pattern = {500, 200, 500, 200}; // 停止 开启 停止 开启
        mVibrator.vibrate(pattern, -1);           //不重复
    }

    /**
     * Splits a '$'-separated result into seven or eight fields; "t$c$u$ti$p$1$tip" yields seven
     * fields and no button text, and anything shorter only shows an error toast.
     */
    public void reqSucc(String result){
        StyledDialog.dismissLoading();
        String[] arr=result.split("\\$");
        if(arr.length>=7){
            String content=arr[0]; // 文字说明
            String copy=arr[1]; // 跳到淘宝的文字口令
            String url=arr[2]; // 直接打开客户端地址
            String title=arr[3]; // 标题
            String picture=arr[4]; // 图片地址
            String type=arr[5]; // 类型
            String tips=arr[6]; // 提示文字
            String button=null;   // 按钮文字
            // The button text is taken only when there are exactly eight fields; a reply with more
            // than eight fields keeps the default button text.
            if(arr.length==8){
                button=arr[7];
            }

            content=content.replace("[enter]","\n");  //如果想换行就替换台标符

            if (type.equals("1") && !StringUtils.isEmpty(url)){
                url="taobao://".concat(url);
            }
            showDialog(content,copy,url,title,picture,type,tips,button);
        }else {
            ToastUtils.show(getActivity(),"返利下标错误，请重试");
        }
    }

    /**
     * Only hides the loading dialog; no message is shown.
     */
    public void reqFail(){
        StyledDialog.dismissLoading();
    }

    /**
     * 最小化最大处理
     */
    private void jumpMinMax(final String pkgName, final String url) {

       // Sends the user to the home screen first, then waits 1000 ms before opening the target
       // app. For the package checked first, an empty url makes the saved clipboard text the URI
       // of an explicit detail activity, and otherwise the url is opened as a view intent; any
       // other package gets its launch intent.
       Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent );
        UIUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                if ("com.taobao.taobao".equals(pkgName)) {
                    /**
                     * 淘宝比较特殊
                     */
                    LogUtils.e("urlllll最小化最大化===========：" + url);
                    if (StringUtils.isEmpty(url)) {
                        Intent intent = new Intent();
                        intent.setAction("Android.intent.action.VIEW");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Uri uri = Uri.parse(text);
                        intent.setData(uri);
                        intent.setClassName("com.taobao.taobao", "com.taobao.tao.detail.activity.DetailActivity");
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Uri uri = Uri.parse(url);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                } else {    // 打开天猫客户端
                    PackageManager packageManager = getActivity().getPackageManager();
                    Intent openAPP = packageManager.getLaunchIntentForPackage("com.tmall.wireless");
                    startActivity(openAPP);
                }
            }
        }, 1000);
    }

    private void showDialog(final String content, final String copy, final String url, String title, String picture, final String type, final String tips, String button){
        // fromServerText is set before copying, so the clipboard change that the copy causes is
        // ignored by getClipData. Type "3" copies an empty string instead, and fromServerText
        // still holds copy.
        if(dialog!=null)
            dialog.dismiss();
        fromServerText=copy;
        if(type.equals("3")){
            StringUtils.copy("",getActivity());
        }else{
            StringUtils.copy(copy,getActivity());
        }
        View view=LayoutInflater.from(getActivity()).inflate(R.layout.dialog_layout,null);
        TextView dialog_title=(TextView)view.findViewById(R.id.dialog_title);
        dialog_title.setText(title);
        TextView dialog_content=(TextView) view.findViewById(R.id.dialog_content);
        dialog_content.setText(content);
        TextView dialog_tips=(TextView)view.findViewById(R.id.dialog_tips);
        dialog_tips.setText(tips);
        // The tips line is hidden when the server sent no tips text.
        if(TextUtils.isEmpty(tips)){
            dialog_tips.setVisibility(View.GONE);
        }else{
            dialog_tips.setVisibility(View.VISIBLE);
        }

        LinearLayout dialog_root=(LinearLayout) view.findViewById(R.id.dialog_root);
        ImageView dialog_image=(ImageView) view.findViewById(R.id.dialog_image);
        if(!TextUtils.isEmpty(picture) && picture.startsWith("http://")){
            Picasso.with(getActivity()).load(picture).error(R.mipmap.logo).placeholder(R.mipmap.logo).into(dialog_image);
        }
        Button dialog_button=(Button)view.findViewById(R.id.dialog_button);
        // Server button text wins; without it, type "1" reads as buy, "0" as find the same item,
        // and every other type as retry.
        if(TextUtils.isEmpty(button)){
            if(type.equals("1")){
                dialog_button.setText("去淘宝购买");
            }else if(type.equals("0")){
                dialog_button.setText("没有返利  找同款");
            }else{
                dialog_button.setText("重    试");
            }
        }else{
            dialog_button.setText(button);
        }

        // Below API 21 a styled dialog is shown first and then its window gets the view, full
        // width, centered, with 10 dp side padding. From API 21 the view is set through the
        // builder on a transparent window background.
        if(android.os.Build.VERSION.SDK_INT<21) {
            dialog = new AlertDialog.Builder(getActivity(), R.style.MyDialog).create();
            dialog.show();
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
            params.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度

            dialogWindow.setGravity(Gravity.CENTER); // 显示在中间

            int padding= DensityUtil.dp2px(getActivity(),10);
            dialog_root.setPadding(padding,0,padding,0);
            dialogWindow.setContentView(view); // 代替在dialog_layout设置宽高
            dialogWindow.setAttributes(params);
        }else{
            dialog=new AlertDialog.Builder(getActivity()).setView(view).create();
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        // Touching outside does not close the dialog; only the close view or the main button
        // dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        view.findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Each action matches the button text chosen above; type "1" hands copy and url to
                // goToAli.
                if(type.equals("1")){//去购买
                    goToAli(copy, url);
                }else if(type.equals("0")){//找同款
                    // Adds the "找同款" prefix once, so "abc" becomes "找同款abc". The result differs
                    // from fromServerText, so while resumed the clipboard listener treats it as
                    // new text and runs it through getClipData.
                    String tryCopy=copy;
                    if(!tryCopy.contains("找同款")){
                        tryCopy="找同款"+tryCopy;
                    }
                  StringUtils.copy(tryCopy,getActivity());
                }else if(type.equals("3")){//打开链接或分享
                   // For type "3", copy holds a link: share links open the share flow, and any
                   // other link is loaded in the WebView.
                   if(copy.contains("type=fxtg")){
                       requestShare(copy);
                   }else{
                       mWebView.loadUrl(copy);
                   }
                }else{ //重试
                    // Same as the find-same-item branch, with the "重试" prefix.
                    String tryCopy=copy;
                    if(!tryCopy.contains("重试")){
                        tryCopy="重试"+tryCopy;
                    }
                    StringUtils.copy(tryCopy,getActivity());
                }
            }
        });
    }

    /**
     * Tries the first package and then the second. Status 1 or 2 from getLinuxCoreInfo goes
     * through jumpMinMax, status 3 opens the app directly, and any other status does nothing. When
     * neither package is installed, only a toast is shown.
     */
    private void goToAli(String copy,String url) {
        if (SystemUtils.isAppInstalled("com.taobao.taobao")) {
            int status = SystemUtils.getLinuxCoreInfo(UIUtils.getContext(), "com.taobao.taobao");
            LogUtils.e("status:" + status);
            switch (status) {
                case 1:
                case 2:
                    jumpMinMax("com.taobao.taobao", url);
                    break;
                case 3:
                    // An empty url launches the app's default activity; otherwise the url is
                    // opened with a view intent.
                    if (StringUtils.isEmpty(url)) {
                        // url为空时直接启动淘宝
                        PackageManager packageManager = getActivity().getPackageManager();
                        Intent openAPP = packageManager.getLaunchIntentForPackage("com.taobao.taobao");
                        startActivity(openAPP);
                    } else {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        LogUtils.e("urlllll===========：" + url);
                        Uri uri = Uri.parse(url);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                    break;
            }
        }else if(SystemUtils.isAppInstalled("com.tmall.wireless")){
            int status = SystemUtils.getLinuxCoreInfo(UIUtils.getContext(), "com.tmall.wireless");
            switch (status) {
                case 1:
                case 2:
                    jumpMinMax("com.tmall.wireless", url);
                    break;
                case 3:
                    // For the second package, status 3 always uses its launch intent, and url is
                    // not used.
                    PackageManager packageManager = getActivity().getPackageManager();
                    Intent openAPP = packageManager.getLaunchIntentForPackage("com.tmall.wireless");
                    startActivity(openAPP);
                    break;
            }
        }else{
            ToastUtils.show(UIUtils.getContext(),"您还没有安装淘宝或天猫客户端,请先下载");
        }
    }

    private void showShare(final String title, final String content, final String shareUrl, String picUrl, final String codeUrl){
        // While a sheet is showing, a new request is dropped without any message.
        if(bottomSheet!=null && bottomSheet.isShowing()) {

        }else{

            // One OnekeyShare holds all content, with SSO authorization switched off; each
            // platform button below only sets the platform before showing it.
            final OnekeyShare oks = new OnekeyShare();
            //关闭sso授权
            oks.disableSSOWhenAuthorize();
            oks.setTitle(title);
            oks.setTitleUrl(shareUrl);

            oks.setText(content);
            // An empty image address switches to a fixed local image path instead of an image URL.
            if (TextUtils.isEmpty(picUrl)){
                // 没有图片地址时使用本地图片
                oks.setImagePath("/sdcard/yaofanli/logo_yfl.png");
            } else {
                oks.setImageUrl(picUrl);
            }
            oks.setUrl(shareUrl);
            oks.setComment(content);
            oks.setSite(getString(R.string.app_name));
            oks.setSiteUrl(shareUrl);


            // The sheet's items come from a layout: four platforms, a QR code entry, a copy entry
            // and a cancel button.
            View view=LayoutInflater.from(getActivity()).inflate(R.layout.layout_bottom_sheet,null);
            final LinearLayout linearLayout= (LinearLayout) view.findViewById(R.id.linearLayout);
            final TextView tv_wechat= (TextView) view.findViewById(R.id.tv_wechat);
            final TextView tv_moments= (TextView) view.findViewById(R.id.tv_moments);
            final TextView tv_qq= (TextView) view.findViewById(R.id.tv_qq);
            final TextView tv_qzone= (TextView) view.findViewById(R.id.tv_qzone);
            final TextView tv_qrcode= (TextView) view.findViewById(R.id.tv_qrcode);
            final TextView tv_copy= (TextView) view.findViewById(R.id.tv_copy);
            final Button btn_calcel= (Button) view.findViewById(R.id.btn_calcel);

            // 按布局宽度平均分配各分享项的间距
            view.post(new Runnable() {
                @Override
                public void run() {
                    // Runs after layout so widths are measured; the nested post waits for the
                    // first item too. With a width of 1000 and an item width of 200, the gap is
                    // (1000-800)/3 = 66 by integer division, set as the left margin of four items.
                    final int width=linearLayout.getWidth();
                    tv_wechat.post(new Runnable() {
                        @Override
                        public void run() {
                            int w=tv_wechat.getWidth();
                            int margin=(width-w*4)/3;
                            setMargin(tv_moments,margin);
                            setMargin(tv_qq,margin);
                            setMargin(tv_qzone,margin);
                            setMargin(tv_copy,margin);
                        }
                    });
                }
            });


            // A new sheet is built on every call and kept in bottomSheet for the check above.
            bottomSheet=new BottomSheet.Builder(getActivity(), R.style.MyBottomSheetStyle).setView(view).create();
            bottomSheet.show();



            btn_calcel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheet.dismiss();
                }
            });


            tv_wechat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheet.dismiss();
                    // Each platform button closes the sheet before the share UI opens for that
                    // platform.
                    oks.setPlatform(Wechat.NAME);
                    oks.show(getActivity());
                }
            });
            tv_moments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheet.dismiss();
                    oks.setPlatform(WechatMoments.NAME);
                    oks.show(getActivity());
                }
            });

            tv_qq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheet.dismiss();
                    oks.setPlatform(QQ.NAME);
                    oks.show(getActivity());
                }
            });
            tv_qzone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheet.dismiss();
                    oks.setPlatform(QZone.NAME);
                    oks.show(getActivity());
                }
            });

            tv_qrcode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheet.dismiss();
                    // Opens AdActivity with the address that came in the share link's codeurl
                    // parameter.
                    Intent intent=new Intent(getActivity(),AdActivity.class);
                    intent.putExtra("url",codeUrl);
                    getActivity().startActivity(intent);
                }
            });

            tv_copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheet.dismiss();
                    // fromServerText is set before copying, so the copied link does not trigger a
                    // clipboard query.
                    fromServerText=shareUrl;
                    StringUtils.copy(shareUrl, UIUtils.getContext());
                    ToastUtils.show(getActivity(),"复制成功");
                }
            });


            // 设置分享事件回调
            oks.setCallback(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    // Completion reports "1" and an error reports "0" to shareCall, together with
                    // the platform name and the shared link; a cancel reports nothing.
                    shareCall(platform.getName(),"1",shareUrl);
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    shareCall(platform.getName(),"0",shareUrl);
                }

                @Override
                public void onCancel(Platform platform, int i) {
                }
            });

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1024 is the request code used by openScanner; null extras show a failure toast.
        // result_type 1 copies the decoded text, 2 shows a failure toast, and any other value does
        // nothing.
        if (requestCode == 1024 && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle==null){
                ToastUtils.show(getActivity(),"扫描二维码失败");
                return;
            }
            if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");
                // The "扫一扫" prefix makes the copied text differ from fromServerText, so the
                // clipboard listener picks it up as new text.
                StringUtils.copy("扫一扫" + result, UIUtils.getContext());
                ToastUtils.show(getActivity(),"解析二维码成功");
            } else if (bundle.getInt("result_type") == 2) {
                ToastUtils.show(getActivity(),"解析二维码失败");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionGen dispatches the result to the methods annotated with the same request code.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = 2048)
    public void openScanner() {
        // Starts QrActivity for a result with request code 1024, which onActivityResult handles.
        Intent intent = new Intent(getActivity(), QrActivity.class);
        startActivityForResult(intent, 1024);
    }

    @PermissionFail(requestCode = 2048)
    public void scanPermissionDenied() {
        ToastUtils.show("获取相机使用权限失败！");
    }

    private void shareCall(String fxtype, String result, String shareUrl){
        // Sends the platform name, the "1" or "0" result flag, mAccount and the shared link, then
        // shows the server's reply or error as a toast; mAccount was set by requestShare before
        // the sheet opened.
        addSubscrition(apiService.share(fxtype, result, mAccount, shareUrl),
                new NormalSubscriber<>(new ApiCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        ToastUtils.show(getActivity(),s);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        ToastUtils.show(getActivity(),msg);
                    }
                }));
  }

    private void setMargin(View view,int margin){
        // The cast requires the view's layout params to be LinearLayout.LayoutParams; only the
        // left margin changes.
        LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) view.getLayoutParams();
        params.leftMargin=margin;
        view.setLayoutParams(params);
    }

    /**
     * The account is checked before anything is shown. Only with an 11-character account is the
     * link parsed and the share sheet opened; otherwise the login flow starts.
     */
    private void requestShare(final String url){
        String cookies = SpUtils.getString("userinfo_cookies", "");
        addSubscrition(apiService.getAccount(cookies, "android" + SystemUtils.getSystemVersion(),
                Constants.MACHINE_CODE, SystemUtils.getAppVersionName(), Build.MANUFACTURER + Build.MODEL),
                new NormalSubscriber<>(new ApiCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        if (!StringUtils.isEmpty(s) && s.length()==11){
                            // 存储账号
                            mAccount = s;
                            String shareUrl="";

                            // 从链接参数中解析分享内容
                            String[] strs = url.split("&");
                            String title="";
                            String content="";
                            String picUrl="";
                            String shareCode="";
                            for (int i = 0; i < strs.length; i++) {
                                String str = strs[i];
                                String[] results=str.split("=");
                                if(str.startsWith("url")){
                                    if(results.length>=2){
                                        shareUrl=URLDecoder.decode(results[1]);
                                    }
                                }else if(str.startsWith("title")){
                                    if(results.length>=2){
                                        title=URLDecoder.decode(results[1]);
                                    }
                                }else if(str.startsWith("imageurl")){
                                    if(results.length>=2){
                                        picUrl=URLDecoder.decode(results[1]);
                                    }
                                } else if(str.startsWith("codeurl")){
                                    if(results.length>=2){
                                        shareCode=URLDecoder.decode(results[1]);
                                    }
                                } else if(str.startsWith("content")){
                                    if(results.length>=2){
                                        content=URLDecoder.decode(results[1]);
                                    }
                                }
                            }

                            // Missing parameters stay as empty strings, so showShare falls back to
                            // the local image when imageurl is absent.
                            showShare(title,content,shareUrl,picUrl,shareCode);
                        }else {
                            ToastUtils.show(getActivity(),"您还未登陆");
                            RxBus.getDefault().postSticky(new JumpWebEvent());
                        }
                    }
                    @Override
                    public void onFailure(String msg, int code) {
                        ToastUtils.show(getActivity(),msg);
                    }
                }));
    }
}
