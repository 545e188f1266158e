/*
 * Static helpers that load images into ImageViews with Glide. Plain loads go straight into the
 * view. Circle and rounded loads share loadRounded, which decodes the image as a centre-cropped
 * bitmap and wraps it in a RoundedBitmapDrawable before it is shown.
 */
package com.jalnefen.yaofanli.utils;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * 图片加载
 */
public class ImageLoader {
    public static void loadImage(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    public static void loadResourceImage(int resId, ImageView imageView) {
        imageView.setImageResource(resId);
    }

    /**
     * 圆形图片，placeholder 为0时不显示占位图
     */
    public static void loadCircleImage(String url, ImageView imageView, int placeholder) {
        // A radius of 0 is passed here; the round shape comes from setCircular.
        loadRounded(url, imageView, placeholder, 0, true);
    }

    /**
     * 圆角图片，radius 为圆角的dp值
     */
    public static void loadImageRadio(String url, ImageView imageView, int radius) {
        // Uses no placeholder (0) and converts the dp radius to pixels, so 8 dp at density 2 gives
        // 16 px.
        loadRounded(url, imageView, 0, DensityUtil.dp2px(imageView.getContext(), radius), false);
    }

    private static void loadRounded(String url, final ImageView imageView, int placeholder, final float radius, final boolean circular) {
        // asBitmap makes the target receive a Bitmap that setResource can wrap.
        Glide.with(imageView.getContext()).load(url).asBitmap().centerCrop().placeholder(placeholder)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // Runs for each delivered bitmap, so the rounding applies to the loaded
                        // image and not to the placeholder.
                        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(imageView.getResources(), resource);
                        drawable.setCircular(circular);
                        drawable.setCornerRadius(radius);
                        imageView.setImageDrawable(drawable);
                    }
                });
    }
}
