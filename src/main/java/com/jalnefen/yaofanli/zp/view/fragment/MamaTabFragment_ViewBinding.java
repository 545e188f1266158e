/*
 * Connects MamaTabFragment's layout to its fields when constructed on the UI thread: each id is
 * looked up, checked against the field's class and written into the fragment, whose fields
 * therefore cannot be private. No view gets a listener here, so unbind only has to null the fields
 * and needs no view references of its own. Any field read after unbind is null.
 */
package com.jalnefen.yaofanli.zp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnefen.yaofanli.R;
import com.jalnefen.yaofanli.view.widget.MyScrollview;
import com.jalnefen.yaofanli.zp.view.ScrollUpAdvertisementView;

import pl.droidsonroids.gif.GifImageView;

/**
 * Binds the header views of MamaTabFragment to its fields. unbind clears them.
 */
public class MamaTabFragment_ViewBinding implements Unbinder {
  private MamaTabFragment target;

  @UiThread
  public MamaTabFragment_ViewBinding(MamaTabFragment target, View source) {
    this.target = target;

    // Every lookup uses findRequiredViewAsType, which throws IllegalStateException naming the
    // field when the id is missing or the view has another class. Lookups run in order, so a
    // failure leaves the fields before it set and the fields after it untouched.
    target.touxiang = Utils.findRequiredViewAsType(source, R.id.touxiang, "field 'touxiang'", ImageView.class);
    target.zhanghao = Utils.findRequiredViewAsType(source, R.id.zhanghao, "field 'zhanghao'", TextView.class);
    target.lever = Utils.findRequiredViewAsType(source, R.id.lever, "field 'lever'", TextView.class);
    target.grade = Utils.findRequiredViewAsType(source, R.id.grade, "field 'grade'", TextView.class);
    target.mineSetting = Utils.findRequiredViewAsType(source, R.id.mine_setting, "field 'mineSetting'", TextView.class);
    // The account views come in pairs, accountItemNText and accountItemN for N from 1 to 4, with
    // fenge1 and fenge2 between them. All are TextViews, so swapping any of them for another
    // widget type in the layout breaks binding.
    target.accountItem1Text = Utils.findRequiredViewAsType(source, R.id.account_item1_text, "field 'accountItem1Text'", TextView.class);
    target.accountItem1 = Utils.findRequiredViewAsType(source, R.id.account_item1, "field 'accountItem1'", TextView.class);
    target.fenge1 = Utils.findRequiredViewAsType(source, R.id.fenge1, "field 'fenge1'", TextView.class);
    target.accountItem2Text = Utils.findRequiredViewAsType(source, R.id.account_item2_text, "field 'accountItem2Text'", TextView.class);
    target.accountItem2 = Utils.findRequiredViewAsType(source, R.id.account_item2, "field 'accountItem2'", TextView.class);
    target.accountItem3Text = Utils.findRequiredViewAsType(source, R.id.account_item3_text, "field 'accountItem3Text'", TextView.class);
    target.accountItem3 = Utils.findRequiredViewAsType(source, R.id.account_item3, "field 'accountItem3'", TextView.class);
    target.fenge2 = Utils.findRequiredViewAsType(source, R.id.fenge2, "field 'fenge2'", TextView.class);
    target.accountItem4Text = Utils.findRequiredViewAsType(source, R.id.account_item4_text, "field 'accountItem4Text'", TextView.class);
    target.accountItem4 = Utils.findRequiredViewAsType(source, R.id.account_item4, "field 'accountItem4'", TextView.class);
    // advertisementView must be a ScrollUpAdvertisementView in the layout, the view that scrolls
    // BalanceBean titles.
    target.advertisementView = Utils.findRequiredViewAsType(source, R.id.advertisement_view, "field 'advertisementView'", ScrollUpAdvertisementView.class);
    // From taobaoNum to a1688Order the fields form four groups of five with the same shape: a
    // TextView, a RelativeLayout, a TextView, an ImageView and a RelativeLayout. Keep that order
    // of types when editing the layout, since each cast is checked against the class named here.
    target.taobaoNum = Utils.findRequiredViewAsType(source, R.id.taobao_num, "field 'taobaoNum'", TextView.class);
    target.rlYpay = Utils.findRequiredViewAsType(source, R.id.rl_ypay, "field 'rlYpay'", RelativeLayout.class);
    target.imageYpayText = Utils.findRequiredViewAsType(source, R.id.image_ypay_text, "field 'imageYpayText'", TextView.class);
    target.imageYpay = Utils.findRequiredViewAsType(source, R.id.image_ypay, "field 'imageYpay'", ImageView.class);
    target.ypayOrder = Utils.findRequiredViewAsType(source, R.id.ypay_order, "field 'ypayOrder'", RelativeLayout.class);
    target.jdNum = Utils.findRequiredViewAsType(source, R.id.jd_num, "field 'jdNum'", TextView.class);
    target.rlJdNum = Utils.findRequiredViewAsType(source, R.id.rl_jd_num, "field 'rlJdNum'", RelativeLayout.class);
    target.ycompleteOrderText = Utils.findRequiredViewAsType(source, R.id.ycomplete_order_text, "field 'ycompleteOrderText'", TextView.class);
    target.imageYcomplete = Utils.findRequiredViewAsType(source, R.id.image_ycomplete, "field 'imageYcomplete'", ImageView.class);
    target.ycompleteOrder = Utils.findRequiredViewAsType(source, R.id.ycomplete_order, "field 'ycompleteOrder'", RelativeLayout.class);
    target.pddNum = Utils.findRequiredViewAsType(source, R.id.pdd_num, "field 'pddNum'", TextView.class);
    target.rlPddNum = Utils.findRequiredViewAsType(source, R.id.rl_pdd_num, "field 'rlPddNum'", RelativeLayout.class);
    target.imageYtuiText = Utils.findRequiredViewAsType(source, R.id.image_ytui_text, "field 'imageYtuiText'", TextView.class);
    target.imageYtui = Utils.findRequiredViewAsType(source, R.id.image_ytui, "field 'imageYtui'", ImageView.class);
    target.ytuiOrder = Utils.findRequiredViewAsType(source, R.id.ytui_order, "field 'ytuiOrder'", RelativeLayout.class);
    target.a1688Num = Utils.findRequiredViewAsType(source, R.id.a_1688_num, "field 'a1688Num'", TextView.class);
    target.rl1688Num = Utils.findRequiredViewAsType(source, R.id.rl_1688_num, "field 'rl1688Num'", RelativeLayout.class);
    target.image1688Text = Utils.findRequiredViewAsType(source, R.id.image_1688_text, "field 'image1688Text'", TextView.class);
    target.image1688 = Utils.findRequiredViewAsType(source, R.id.image_1688, "field 'image1688'", ImageView.class);
    target.a1688Order = Utils.findRequiredViewAsType(source, R.id.a_1688_order, "field 'a1688Order'", RelativeLayout.class);
    // The field named relativeLayout is bound as a LinearLayout, so the view with that id must be
    // a LinearLayout or a subclass; the name says nothing about its type.
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", LinearLayout.class);
    target.dianshu = Utils.findRequiredViewAsType(source, R.id.dianshu, "field 'dianshu'", RelativeLayout.class);
    // bibeiTool and lookMoreTool are plain TextViews; this binding adds no listeners, so whatever
    // they do on click is set up by the fragment.
    target.bibeiTool = Utils.findRequiredViewAsType(source, R.id.bibei_tool, "field 'bibeiTool'", TextView.class);
    target.lookMoreTool = Utils.findRequiredViewAsType(source, R.id.look_more_tool, "field 'lookMoreTool'", TextView.class);
    // toolRecycle and jiaoyiRecycle are only found here; nothing in this binding gives them a
    // layout manager or an adapter.
    target.toolRecycle = Utils.findRequiredViewAsType(source, R.id.tool_recycle, "field 'toolRecycle'", RecyclerView.class);
    target.rel222 = Utils.findRequiredViewAsType(source, R.id.rel222, "field 'rel222'", RelativeLayout.class);
    target.rel333 = Utils.findRequiredViewAsType(source, R.id.rel333, "field 'rel333'", RelativeLayout.class);
    // rel334 is a GifImageView from the android-gif-drawable library while its neighbours are
    // RelativeLayouts, so the layout needs that exact widget class under this id.
    target.rel334 = Utils.findRequiredViewAsType(source, R.id.rel334, "field 'rel334'", GifImageView.class);
    target.rel336 = Utils.findRequiredViewAsType(source, R.id.rel336, "field 'rel336'", RelativeLayout.class);
    target.in = Utils.findRequiredViewAsType(source, R.id.in, "field 'in'", ImageView.class);
    target.in1 = Utils.findRequiredViewAsType(source, R.id.in1, "field 'in1'", ImageView.class);
    target.jiaoyiTool = Utils.findRequiredViewAsType(source, R.id.jiaoyi_tool, "field 'jiaoyiTool'", TextView.class);
    target.rel4444 = Utils.findRequiredViewAsType(source, R.id.rel4444, "field 'rel4444'", RelativeLayout.class);
    target.rel4445 = Utils.findRequiredViewAsType(source, R.id.rel4445, "field 'rel4445'", RelativeLayout.class);
    target.ll121 = Utils.findRequiredViewAsType(source, R.id.ll121, "field 'll121'", LinearLayout.class);
    target.jiaoyiRecycle = Utils.findRequiredViewAsType(source, R.id.jiaoyi_recycle, "field 'jiaoyiRecycle'", RecyclerView.class);
    // scrollView is the custom MyScrollview, so the layout must use that class rather than a plain
    // ScrollView.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollview.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking target into a local and nulling the field first makes a second unbind throw instead
    // of clearing the fragment twice.
    MamaTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's hold on its views, and any later use fails with a
    // NullPointerException instead of touching stale views.
    target.touxiang = null;
    target.zhanghao = null;
    target.lever = null;
    target.grade = null;
    target.mineSetting = null;
    target.accountItem1Text = null;
    target.accountItem1 = null;
    target.fenge1 = null;
    target.accountItem2Text = null;
    target.accountItem2 = null;
    target.accountItem3Text = null;
    target.accountItem3 = null;
    target.fenge2 = null;
    target.accountItem4Text = null;
    target.accountItem4 = null;
    target.advertisementView = null;
    target.taobaoNum = null;
    target.rlYpay = null;
    target.imageYpayText = null;
    target.imageYpay = null;
    target.ypayOrder = null;
    target.jdNum = null;
    target.rlJdNum = null;
    target.ycompleteOrderText = null;
    target.imageYcomplete = null;
    target.ycompleteOrder = null;
    target.pddNum = null;
    target.rlPddNum = null;
    target.imageYtuiText = null;
    target.imageYtui = null;
    target.ytuiOrder = null;
    target.a1688Num = null;
    target.rl1688Num = null;
    target.image1688Text = null;
    target.image1688 = null;
    target.a1688Order = null;
    target.relativeLayout = null;
    target.dianshu = null;
    target.bibeiTool = null;
    target.lookMoreTool = null;
    target.toolRecycle = null;
    target.rel222 = null;
    target.rel333 = null;
    target.rel334 = null;
    target.rel336 = null;
    target.in = null;
    target.in1 = null;
    target.jiaoyiTool = null;
    target.rel4444 = null;
    target.rel4445 = null;
    target.ll121 = null;
    target.jiaoyiRecycle = null;
    target.scrollView = null;
  }
}
