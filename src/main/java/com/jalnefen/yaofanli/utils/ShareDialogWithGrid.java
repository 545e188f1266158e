/*
 * Shows a list dialog of four share targets and, when one is tapped, builds a share action for
 * that platform through the Umeng share library and sends it. NAMES and PLATFORMS are parallel
 * arrays, so the tapped row index picks the platform. The type and image given at construction
 * decide, at tap time, whether only that image is shared or a text-and-image link built from
 * show's arguments.
 */
package com.jalnefen.yaofanli.utils;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;

import com.jalnefen.yaofanli.intefaces.ShareCallback;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 分享面板：微信、朋友圈、QQ、QQ空间。type 为2时分享图片，否则分享链接
 */
public class ShareDialogWithGrid {
    /**
     * Entry i here must stay aligned with entry i of PLATFORMS, because the dialog's row index is
     * used to pick from that array.
     */
    private static final String[] NAMES = {"微信", "朋友圈", "QQ", "QQ空间"};
    private static final SHARE_MEDIA[] PLATFORMS = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE};
    private Activity mActivity;
    private int mType;
    private UMImage mImage;
    private ShareCallback mCallback = new ShareCallback();

    public ShareDialogWithGrid(Activity activity) {
        // Defaults to type 1 and no stored image, so show always takes the text-and-link branch.
        this(activity, 1, null);
    }

    public ShareDialogWithGrid(Activity activity, int type, UMImage image) {
        mActivity = activity;
        mType = type;
        mImage = image;
    }

    public ShareDialogWithGrid setShareCallback(ShareCallback callback) {
        mCallback = callback;
        return this;
    }

    public void show(final String title, final String desc, final UMImage image, final String link) {
        new AlertDialog.Builder(mActivity).setTitle("分享到").setItems(NAMES, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ShareAction action = new ShareAction(mActivity).setPlatform(PLATFORMS[which]).setCallback(mCallback);
                // Type 2 ignores title, desc, link and the image passed to show, and shares only
                // the image given to the constructor.
                if (mType == 2) {
                    action.withMedia(mImage);
                } else {
                    // The text is three lines, e.g. title "A", desc "B" and link "L" give
                    // "A\nB\nL".
                    action.withText(title + "\n" + desc + "\n" + link).withMedia(image);
                }
                action.share();
            }
        }).show();
    }
}
