/*
 * Shows a promotion poster: a background image with a QR code image laid over it at a position and
 * size the server gives as percentages. getData reads the "type" extra set by start, requests the
 * poster for it, converts the percentages to pixels against the screen size and lays out the QR
 * view before loading both images. Tapping the container closes the screen. After a successful
 * load, a long press saves a screenshot of the container as a JPEG if the storage permission check
 * passes.
 */
package com.jalnefen.yaofanli.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalnefen.yaofanli.R;
import com.jalnefen.yaofanli.activities.base.BaseActivity;
import com.jalnefen.yaofanli.intefaces.ResponseResultListener;
import com.jalnefen.yaofanli.managers.UserManager;
import com.jalnefen.yaofanli.mine.networks.respond.ErCodePicRespond;
import com.jalnefen.yaofanli.utils.FileUtils;
import com.jalnefen.yaofanli.utils.ImageLoader;
import com.jalnefen.yaofanli.utils.ToastUtil;
import com.jalnefen.yaofanli.utils.Tool;
import com.jalnefen.yaofanli.utils.Utils;

public class TuiguangActivity extends BaseActivity {


    private RelativeLayout erCodeRl;
    private ImageView backImage;
    private ImageView erCodeImage;
    /**
     * Taken from the launch intent in getData and passed to getErCodePic; it is null if the extra
     * is absent.
     */
    private String type = "";

    public static void start(String type, Context context) {
        Intent intent = new Intent(context, TuiguangActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tui_guang);
        erCodeRl = (RelativeLayout) findViewById(R.id.er_code_rl);
        backImage = (ImageView) findViewById(R.id.back_image);
        erCodeImage = (ImageView) findViewById(R.id.er_code_image);
        initView();
    }

    private void initView() {
        erCodeRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getData();
    }

    private void getData() {
        type = getIntent().getStringExtra("type");
        UserManager.getErCodePic(type, new ResponseResultListener<ErCodePicRespond>() {
            @Override
            public void success(ErCodePicRespond returnMsg, String message, String resCode) {

                //二唯码的位置X轴百分比
                double pointX = (double) returnMsg.getLeft() / 100;
                //二唯码的位置Y轴百分比
                double pointY = ((double) 100 - returnMsg.getBottom()) / 100;
                //二唯码尺寸的百分比
                double size = (double) returnMsg.getSize() / 100;

                ImageLoader.loadImage(returnMsg.getBackground(), backImage);
                //获取屏幕宽高
                Point displayMetrics = Tool.getDisplayMetrics(TuiguangActivity.this);
                //比例求出二唯码的位置坐标
                int realX = (int) (displayMetrics.x * pointX);
                // Example: a 1080x1920 screen with left 30, bottom 20 and size 40 gives realX 324,
                // realY 1536 and qrSize 432.
                int realY = (int) (displayMetrics.y * pointY);
                // The size is taken from the width for both sides, so the QR view stays square.
                int qrSize = (int) (displayMetrics.x * size);

                //设置二唯码位置
                ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(erCodeImage.getLayoutParams());
                // Subtracting qrSize makes realY the QR view's bottom edge; in the example the top
                // margin is 1536 - 432 = 1104.
                margin.setMargins(realX, realY - qrSize, 0, 0);
                // Building RelativeLayout.LayoutParams from the margin params keeps the margins
                // while width and height are replaced below.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(margin);
                layoutParams.height = qrSize;
                layoutParams.width = qrSize;
                erCodeImage.setLayoutParams(layoutParams);

                ImageLoader.loadImage(returnMsg.getUrl(), erCodeImage);
                // Registered only inside the success callback, so before the poster loads a long
                // press does nothing special.
                erCodeRl.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (checkStoragePerms()) {
                            // The timestamp gives each save its own file name, so earlier saves
                            // are not overwritten.
                            String path = FileUtils.getImgDir() + "/qr_" + System.currentTimeMillis() + ".jpg";
                            Utils.getScreenHot(erCodeRl, path);

                            ToastUtil.showToast("已保存至相册");
                        }
                        // Returning true consumes the long press, so the container's click handler
                        // does not also fire and close the screen.
                        return true;
                    }
                });
            }

            @Override
            public void fialed(String resCode, String message, ErCodePicRespond returnMsg) {

            }
        });
    }
}
