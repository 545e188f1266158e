package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * Stand-in for Umeng's ShareAction (share service, not rebuilt): it keeps the share content, and
 * share() reports to the callback that the platform's app is not installed, as no WeChat or QQ
 * app exists here.
 */
public class ShareAction {
    private SHARE_MEDIA mPlatform;
    private String mText;
    private UMImage mImage;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        mText = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        mImage = image;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void share() {
        mListener.onStart(mPlatform);
        mListener.onError(mPlatform, new Throwable(mPlatform + " is not installed"));
    }
}
