/*
 * Binds YaoqingActivity to its layout: the constructor looks up each annotated view by id in the
 * source view, casts it and assigns it to the matching field. For the six clickable ids it also
 * keeps the view and attaches a listener that forwards to target.onClick. unbind reverses this. It
 * nulls every field, removes the six listeners and clears target, so a second unbind throws.
 */
package com.jalnefen.yaofanli.zp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rd.PageIndicatorView;
import com.jalnefen.yaofanli.R;
import com.jalnefen.yaofanli.zp.galleryVpage.CoverFlowViewPager;

public class YaoqingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to refuse a second call.
   */
  private YaoqingActivity target;

  /**
   * Clickable views are held here so unbind can still remove their listeners after the target's
   * fields have been nulled.
   */
  private View ll1Tab1View;
  private View ll1Tab2View;
  private View ll1Tab3View;
  private View ll1Tab4View;
  private View ivMenuLeftView;
  private View ivMenuRightIvView;

  @UiThread
  public YaoqingActivity_ViewBinding(YaoqingActivity target) {
    // Uses the window's decor view as the source, so every id is searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YaoqingActivity_ViewBinding(final YaoqingActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable view, because it needs both the field cast and a
    // listener.
    View view;
    target.image1Image1 = Utils.findRequiredViewAsType(source, R.id.image1_image1, "field 'image1Image1'", ImageView.class);
    target.text1Text1 = Utils.findRequiredViewAsType(source, R.id.text1_text1, "field 'text1Text1'", TextView.class);
    // findRequiredView fails with the given description if the id is absent, and castView then
    // checks that the view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll1_tab1, "field 'll1Tab1' and method 'onClick'");
    target.ll1Tab1 = Utils.castView(view, R.id.ll1_tab1, "field 'll1Tab1'", LinearLayout.class);
    ll1Tab1View = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so one tap reaches onClick
    // once; this matters for the tabs that start activities or share dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.image1Image2 = Utils.findRequiredViewAsType(source, R.id.image1_image2, "field 'image1Image2'", ImageView.class);
    target.text1Text2 = Utils.findRequiredViewAsType(source, R.id.text1_text2, "field 'text1Text2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll1_tab2, "field 'll1Tab2' and method 'onClick'");
    target.ll1Tab2 = Utils.castView(view, R.id.ll1_tab2, "field 'll1Tab2'", LinearLayout.class);
    ll1Tab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.image1Image3 = Utils.findRequiredViewAsType(source, R.id.image1_image3, "field 'image1Image3'", ImageView.class);
    target.text1Text3 = Utils.findRequiredViewAsType(source, R.id.text1_text3, "field 'text1Text3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll1_tab3, "field 'll1Tab3' and method 'onClick'");
    target.ll1Tab3 = Utils.castView(view, R.id.ll1_tab3, "field 'll1Tab3'", LinearLayout.class);
    ll1Tab3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.image1Image4 = Utils.findRequiredViewAsType(source, R.id.image1_image4, "field 'image1Image4'", ImageView.class);
    target.text1Text4 = Utils.findRequiredViewAsType(source, R.id.text1_text4, "field 'text1Text4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll1_tab4, "field 'll1Tab4' and method 'onClick'");
    target.ll1Tab4 = Utils.castView(view, R.id.ll1_tab4, "field 'll1Tab4'", LinearLayout.class);
    ll1Tab4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll1_tab is bound as a field only; it gets no click listener, unlike the four tabs inside it.
    target.ll1Tab = Utils.findRequiredViewAsType(source, R.id.ll1_tab, "field 'll1Tab'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivMenuLeft, "field 'ivMenuLeft' and method 'onClick'");
    target.ivMenuLeft = Utils.castView(view, R.id.ivMenuLeft, "field 'ivMenuLeft'", ImageView.class);
    ivMenuLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title text is a plain field, assigned later when the data loads.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivMenuRightIv, "field 'ivMenuRightIv' and method 'onClick'");
    target.ivMenuRightIv = Utils.castView(view, R.id.ivMenuRightIv, "field 'ivMenuRightIv'", ImageView.class);
    ivMenuRightIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The indicator, overlay images, overlay container and cover flow are bound without listeners
    // here; the activity attaches their handlers itself.
    target.pageIndicatorView = Utils.findRequiredViewAsType(source, R.id.pageIndicatorView, "field 'pageIndicatorView'", PageIndicatorView.class);
    target.ivBigHb = Utils.findRequiredViewAsType(source, R.id.iv_big_hb, "field 'ivBigHb'", ImageView.class);
    target.ivEwmHb = Utils.findRequiredViewAsType(source, R.id.iv_ewm_hb, "field 'ivEwmHb'", ImageView.class);
    target.pictureHb = Utils.findRequiredViewAsType(source, R.id.picture_hb, "field 'pictureHb'", RelativeLayout.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", CoverFlowViewPager.class);
  }

  /**
   * Clears the target reference before touching anything else, so after this call the binding is
   * empty even if the activity is reused.
   */
  @Override
  @CallSuper
  public void unbind() {
    YaoqingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field releases the activity's references to its views.
    target.image1Image1 = null;
    target.text1Text1 = null;
    target.ll1Tab1 = null;
    target.image1Image2 = null;
    target.text1Text2 = null;
    target.ll1Tab2 = null;
    target.image1Image3 = null;
    target.text1Text3 = null;
    target.ll1Tab3 = null;
    target.image1Image4 = null;
    target.text1Text4 = null;
    target.ll1Tab4 = null;
    target.ll1Tab = null;
    target.ivMenuLeft = null;
    target.tvTitle = null;
    target.ivMenuRightIv = null;
    target.pageIndicatorView = null;
    target.ivBigHb = null;
    target.ivEwmHb = null;
    target.pictureHb = null;
    target.cover = null;

    // Listeners are removed through the kept views, because the target's fields were nulled just
    // above.
    ll1Tab1View.setOnClickListener(null);
    ll1Tab1View = null;
    ll1Tab2View.setOnClickListener(null);
    ll1Tab2View = null;
    ll1Tab3View.setOnClickListener(null);
    ll1Tab3View = null;
    ll1Tab4View.setOnClickListener(null);
    ll1Tab4View = null;
    ivMenuLeftView.setOnClickListener(null);
    ivMenuLeftView = null;
    ivMenuRightIvView.setOnClickListener(null);
    ivMenuRightIvView = null;
  }
}
