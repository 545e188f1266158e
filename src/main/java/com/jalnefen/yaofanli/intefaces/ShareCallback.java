/*
 * Default share listener that shows a toast for each outcome. onResult goes through onSuccess, so
 * a subclass can override onSuccess to act on a successful share; onStart does nothing.
 */
package com.jalnefen.yaofanli.intefaces;

import com.jalnefen.yaofanli.utils.ToastUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享结果回调，默认提示结果
 */
public class ShareCallback implements UMShareListener {
    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        onSuccess(platform);
    }

    public void onSuccess(SHARE_MEDIA platform) {
        ToastUtil.showToast("分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        ToastUtil.showToast("分享失败：" + t.getMessage());
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        ToastUtil.showToast("分享取消");
    }
}
