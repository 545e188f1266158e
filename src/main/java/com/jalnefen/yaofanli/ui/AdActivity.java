/*
 * Full-screen activity that shows the image named by the "url" intent extra in a single ImageView
 * scaled to fit, and closes when the image is tapped. The view is built in code, with no layout
 * file.
 */
package com.jalnefen.yaofanli.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.jalnefen.yaofanli.utils.ImageLoader;

/**
 * 显示二维码图片，点击关闭
 */
public class AdActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setContentView(imageView);
        // A missing extra passes null to ImageLoader.loadImage, which hands it on to Glide.
        ImageLoader.loadImage(getIntent().getStringExtra("url"), imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
