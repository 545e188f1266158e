/*
 * Gives page fragments one tracked progress dialog and a shared way to follow link targets sent by
 * the server. A target of type local is started by page name through CtrollerActivityList. Any
 * other target opens a web screen with the title and address as extras, and customDialogAllSwitch
 * can ask the user to confirm first.
 */
package com.jalnefen.yaofanli.fragments.base;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

import com.jalnefen.yaofanli.activities.WebActivity_;
import com.jalnefen.yaofanli.constants.CtrollerActivityList;
import com.jalnefen.yaofanli.vip.activity.WebForVipGetActivity_;

/**
 * 页面Fragment基类：加载框和服务端下发的跳转
 */
public class BaseFragment extends Fragment {
    private ProgressDialog mProgress;

    public void showProgress(String msg) {
        closeProgress();
        // Closing first means repeated calls replace the dialog instead of stacking them.
        mProgress = ProgressDialog.show(getActivity(), "", msg);
    }

    public void closeProgress() {
        if (mProgress != null) {
            mProgress.dismiss();
            mProgress = null;
        }
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed when the view is torn down, so it does not stay on screen after
        // the page is gone.
        closeProgress();
        super.onDestroyView();
    }

    /**
     * local 打开本地页面，其它打开网页，is_cookie 时带上登录信息
     */
    protected void allSwichComment(String hrefType, String href, String p1, String p2, boolean isCookie, String title) {
        // Calling equals on the literal makes a null hrefType count as a web link.
        if ("local".equals(hrefType)) {
            CtrollerActivityList.getActivityStart(href, getActivity(), p1, p2, isCookie);
        } else {
            // isCookie selects WebForVipGetActivity_; both targets get the titleBar and webUrl
            // extras that WebActivity_ reads.
            Intent intent = new Intent(getActivity(), isCookie ? WebForVipGetActivity_.class : WebActivity_.class);
            intent.putExtra("titleBar", title);
            intent.putExtra("webUrl", href);
            startActivity(intent);
        }
    }

    /**
     * 先显示说明，点按钮再跳转
     */
    protected void customDialogAllSwitch(String explain, final String hrefType, final String href, final String p1,
                                         final String p2, final boolean isCookie, final String title) {
        // title is used both as the confirm button label and as the page title; Cancel has no
        // listener and only closes the dialog.
        new AlertDialog.Builder(getActivity())
                .setMessage(explain)
                .setNegativeButton("取消", null)
                .setPositiveButton(title, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        allSwichComment(hrefType, href, p1, p2, isCookie, title);
                    }
                }).show();
    }
}
