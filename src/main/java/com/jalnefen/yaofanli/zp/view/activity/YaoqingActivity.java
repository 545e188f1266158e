/*
 * Runs the invite screen: onCreate shows progress, hides the enlarged-poster overlay and requests
 * the "tg" data through UserManager.getHaibao. On success it fills the title, the right menu icon
 * and the four tab icons and labels, and stores the link-share and web-page values in fields. When
 * the poster img_type is "net" it also calls initPages to build one cover-flow page per poster.
 * Page selection updates both the indicator and currentPosition, which tabs 1 and 2 read to share
 * or save the visible page. Tab 3 shares the stored link, and tab 4 and the right icon open web
 * pages.
 */
package com.jalnefen.yaofanli.zp.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rd.PageIndicatorView;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.jalnefen.yaofanli.R;
import com.jalnefen.yaofanli.activities.WebActivity_;
import com.jalnefen.yaofanli.activities.base.BaseActivity;
import com.jalnefen.yaofanli.intefaces.ResponseResultListener;
import com.jalnefen.yaofanli.intefaces.ShareCallback;
import com.jalnefen.yaofanli.managers.UserManager;
import com.jalnefen.yaofanli.utils.FileUtils;
import com.jalnefen.yaofanli.utils.ImageLoader;
import com.jalnefen.yaofanli.utils.ShareDialogWithGrid;
import com.jalnefen.yaofanli.utils.ToastUtil;
import com.jalnefen.yaofanli.utils.Utils;
import com.jalnefen.yaofanli.zp.galleryVpage.CoverFlowViewPager;
import com.jalnefen.yaofanli.zp.galleryVpage.OnPageSelectListener;
import com.jalnefen.yaofanli.zp.model.haibao;

import java.util.ArrayList;
import java.util.List;

public class YaoqingActivity extends BaseActivity {

    @BindView(R.id.ivMenuLeft)
    ImageView ivMenuLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ivMenuRightIv)
    ImageView ivMenuRightIv;
    @BindView(R.id.image1_image1)
    ImageView image1Image1;
    @BindView(R.id.text1_text1)
    TextView text1Text1;
    @BindView(R.id.ll1_tab1)
    LinearLayout ll1Tab1;
    @BindView(R.id.image1_image2)
    ImageView image1Image2;
    @BindView(R.id.text1_text2)
    TextView text1Text2;
    @BindView(R.id.ll1_tab2)
    LinearLayout ll1Tab2;
    @BindView(R.id.image1_image3)
    ImageView image1Image3;
    @BindView(R.id.text1_text3)
    TextView text1Text3;
    @BindView(R.id.ll1_tab3)
    LinearLayout ll1Tab3;
    @BindView(R.id.image1_image4)
    ImageView image1Image4;
    @BindView(R.id.text1_text4)
    TextView text1Text4;
    @BindView(R.id.ll1_tab4)
    LinearLayout ll1Tab4;
    @BindView(R.id.ll1_tab)
    LinearLayout ll1Tab;
    @BindView(R.id.pageIndicatorView)
    PageIndicatorView pageIndicatorView;
    @BindView(R.id.iv_big_hb)
    ImageView ivBigHb;
    @BindView(R.id.iv_ewm_hb)
    ImageView ivEwmHb;
    @BindView(R.id.picture_hb)
    RelativeLayout pictureHb;
    @BindView(R.id.cover)
    CoverFlowViewPager cover;

    /**
     * Poster entries from the latest response, cleared and refilled on success, so index i matches
     * page i in list whenever pages were built.
     */
    ArrayList<haibao.PosterBean.DataBean> dataBeans = new ArrayList<>();
    /**
     * Red-envelope href opened by tab 4; it stays empty until a load succeeds.
     */
    String urlMenu = "";
    String titleBarMenu = "";
    String title_haibao = "";
    String desc_haibao = "";
    UMImage img_haibao = null;
    String ling_lhaibao = "";


    /**
     * Link-share values read by tab 3; before a successful load the strings are empty and img_link
     * is null.
     */
    String title_link = "";
    String desc_link = "";
    UMImage img_link = null;
    String ling_link = "";
    String urlhbao = "";
    String titleBarhbao = "";
    /**
     * Both listener paths close the progress shown below, so the spinner ends whether the request
     * succeeds or fails.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yaoqing);
        ButterKnife.bind(this);
        showProgress();
        // The overlay stays hidden until a cover-flow page is tapped.
        pictureHb.setVisibility(View.GONE);
        UserManager.getHaibao("tg", new ResponseResultListener<haibao>() {
            @Override
            public void success(haibao returnMsg, String message, String resCode) {
                tvTitle.setText(returnMsg.getTitle());
                ImageLoader.loadImage(returnMsg.getExplain(), ivMenuRightIv);
                // The explain value is used twice: as the image URL of the right icon and as the
                // web page ivMenuRightIv opens.
                titleBarMenu = returnMsg.getExplain();
                urlhbao = returnMsg.getTitle();

                List<haibao.PosterBean.DataBean> data = returnMsg.getPoster().getData();
                dataBeans.clear();
                dataBeans.addAll(data);

                // Pages are built only for "net" posters; otherwise list stays empty, and tabs 1
                // and 2 do nothing.
                if (returnMsg.getPoster().getImg_type().equals("net")) {
                    initPages(dataBeans);
                }

                // The count comes from dataBeans even when no pages were built: 3 entries give 3
                // dots with the first selected, matching currentPosition's start value of 0.
                pageIndicatorView.setCount(dataBeans.size());
                pageIndicatorView.setSelection(0);
                haibao.PosterBean poster = returnMsg.getPoster();
                haibao.PreservationBean preservation = returnMsg.getPreservation();
                haibao.ShareUrlBean share_url = returnMsg.getShare_url();
                haibao.RedEnvelopesBean red_envelopes = returnMsg.getRed_envelopes();


                if (returnMsg.getPoster().getImg_type().equals("net")) {
                    ImageLoader.loadImage(poster.getImg_src(), image1Image1);
                    text1Text1.setText(poster.getTitle());
                }

                if (returnMsg.getPreservation().getImg_type().equals("net")) {
                    ImageLoader.loadImage(preservation.getImg_src(), image1Image2);
                    text1Text2.setText(preservation.getTitle());
                }

                if (share_url.getImg_type().equals("net")) {
                    ImageLoader.loadImage(share_url.getImg_src(), image1Image3);
                    text1Text3.setText(share_url.getTitle());
                }
                if (red_envelopes.getImg_type().equals("net")) {
                    ImageLoader.loadImage(red_envelopes.getImg_src(), image1Image4);
                    text1Text4.setText(red_envelopes.getTitle());
                }
                // These fields are read later by tab 3 and, for titleBarhbao, are kept alongside
                // them.
                title_link = share_url.getData().getTitle();
                desc_link = share_url.getData().getDesc();
                img_link = new UMImage(getApplicationContext(), share_url.getData().getImg_src());
                ling_link = share_url.getData().getLink();
                titleBarhbao = share_url.getData().getTitle();
                urlMenu = red_envelopes.getHref();
                closeProgress();

            }

            @Override
            public void fialed(String resCode, String message, haibao returnMsg) {
                closeProgress();
            }
        });
    }

    /**
     * One inflated page per poster, in dataBeans order; currentPosition indexes into it, and
     * isEmpty() tells the tabs that no pages exist yet.
     */
    List<View> list = new ArrayList<>();

    /**
     * Rebuilds list from scratch, hands it to the cover flow, then wires page selection, page taps
     * and the overlay's tap and long-press handlers.
     */
    private void initPages(final ArrayList<haibao.PosterBean.DataBean> dataBeans) {
        list.clear();
        for (int i = 0; i < dataBeans.size(); i++) {
            // With a null root, the attach flag has no effect, and the inflated item root is
            // returned detached so the cover flow can own it.
            View inflate = LayoutInflater.from(this).inflate(R.layout.item, null, true);

            ImageView iv_big = (ImageView) inflate.findViewById(R.id.iv_big);
            ImageView iv_ewm = (ImageView) inflate.findViewById(R.id.iv_ewm);

            ImageLoader.loadImage(dataBeans.get(i).getBackground(), iv_big);
            ImageLoader.loadImage(dataBeans.get(i).getUrl(), iv_ewm);
            list.add(inflate);
        }


        cover.setViewList(list);
        // Keeping currentPosition in step with the visible page is what lets tabs 1 and 2 act on
        // the poster the user sees.
        cover.setOnPageSelectListener(new OnPageSelectListener() {
            @Override
            public void select(int position) {
                pageIndicatorView.setSelection(position);
                currentPosition = position;
            }
        });

        for (int i = 0; i < list.size(); i++) {
            // A final copy of i is captured so each page's listener loads its own entry, for
            // example page 2 always loads dataBeans.get(2).
            final int finalI = i;
            list.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The overlay is filled with the tapped poster's background and code image
                    // before being made visible.
                    ImageLoader.loadImage(dataBeans.get(finalI).getBackground(), ivBigHb);
                    ImageLoader.loadImage(dataBeans.get(finalI).getUrl(), ivEwmHb);
                    pictureHb.setVisibility(View.VISIBLE);
                }
            });
        }
        // A tap anywhere on the overlay hides it again.
        pictureHb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pictureHb.setVisibility(View.GONE);
            }
        });

        pictureHb.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // The file is saved only when the storage check passes; the millisecond stamp
                // gives each save a new name such as hb_<millis>.jpg in the image directory.
                if (checkStoragePerms()) {
                    String filePath = FileUtils.getImgDir() + "/hb_" + System.currentTimeMillis() + ".jpg";
                    Utils.getScreenHot(pictureHb, filePath);
                    ToastUtil.showToast("\u5df2\u4fdd\u5b58\u81f3\u76f8\u518c");
                }
                // Returning true consumes the long press, so releasing it does not also fire the
                // overlay's hide-on-tap listener.
                return true;
            }
        });
    }

    /**
     * Changed only by the cover flow's select callback; it starts at 0 to match the indicator's
     * initial selection.
     */
    int currentPosition = 0;

    /**
     * Receives clicks on the back icon, the right icon and the four tabs, as routed by the view
     * binding.
     */
    @OnClick({R.id.ivMenuLeft, R.id.ivMenuRightIv,
            R.id.ll1_tab1, R.id.ll1_tab2, R.id.ll1_tab3, R.id.ll1_tab4})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ivMenuLeft:
                finish();
                break;
            case R.id.ivMenuRightIv:
                Intent intent2 = new Intent(getActivity(), WebActivity_.class);
                intent2.putExtra("titleBar","");
                intent2.putExtra("webUrl", titleBarMenu);
                startActivity(intent2);
                break;
            case R.id.ll1_tab1:
                // No page is built before the posters load, after a failed load, or when their
                // img_type is not "net": there is nothing to share.
                if (list.isEmpty()) {
                    break;
                }
                PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
                // The visible page is drawn into a bitmap and shared as an image, so the shared
                // picture matches what is on screen.
                Bitmap bitmap = Utils.view2Bitmap(list.get(currentPosition));
                UMImage image = new UMImage(this, bitmap);
                // Every outcome (success, error or cancel) calls super and then finish(), so the
                // screen closes after any image share.
                new ShareDialogWithGrid(this, 2, image).setShareCallback(new ShareCallback() {
                    @Override
                    public void onSuccess(SHARE_MEDIA platform) {
                        super.onSuccess(platform);
                        finish();
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        super.onError(platform, t);
                        finish();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        super.onCancel(platform);
                        finish();
                    }

                }).show("\u8682\u8681\u90e8\u843d",
                        "\u6b22\u8fce\u4e0b\u8f7d\u8682\u8681\u90e8\u843d",
                        null,
                        "");
                break;
            case R.id.ll1_tab2:
                // As in tab 1, there is no page to save until one is built.
                if (!list.isEmpty() && checkStoragePerms()) {
                    String filePath = FileUtils.getImgDir() + "/ottem_" + System.currentTimeMillis() + ".jpg";
                    Utils.getScreenHot(list.get(currentPosition), filePath);
                    ToastUtil.showToast("\u5df2\u4fdd\u5b58\u81f3\u76f8\u518c");
                }

                break;
            case R.id.ll1_tab3:

                PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
                // Shares the link fields filled on success; unlike tab 1, these callbacks only
                // call super, so the screen stays open.
                new ShareDialogWithGrid(getActivity()).setShareCallback(new ShareCallback() {
                    @Override
                    public void onSuccess(SHARE_MEDIA platform) {
                        super.onSuccess(platform);
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        super.onError(platform, t);
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        super.onCancel(platform);
                    }

                }).show(title_link,
                        desc_link,
                        img_link,
                        ling_link);


                break;

            case R.id.ll1_tab4:


                // Opens the red-envelope page stored in urlMenu, passing an empty titleBar as the
                // right icon does.
                Intent intent = new Intent(getActivity(), WebActivity_.class);
                intent.putExtra("titleBar","");
                intent.putExtra("webUrl", urlMenu);
                startActivity(intent);

                break;
        }
    }

}
