/*
 * Connects a NewHomeFragment to the views of its inflated layout. The constructor looks up each
 * view by resource id, casts it and stores it in a fragment field, and routes clicks on the two
 * linear layouts and the third and fourth images to the fragment's onViewClicked. The binding
 * keeps the fragment and the four clickable views so that unbind can later null every bound field
 * and detach the listeners, which it may do only once.
 */
package com.jalnefen.yaofanli.zp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnefen.yaofanli.R;
import com.jalnefen.yaofanli.zp.view.DashIndicator;
import com.jalnefen.yaofanli.zp.view.UIndicator;

public class NewHomeFragment_ViewBinding implements Unbinder {
  private NewHomeFragment target;

  /**
   * Raw references to the four clickable views, kept apart from the fragment's fields so unbind
   * can still reach them after those fields are nulled.
   */
  private View llLeftView;
  private View llRightView;
  private View image3View;
  private View image4View;

  /**
   * Every lookup is required: if the layout lacks one of these ids, or the view has another type,
   * the Butterknife helper throws, so the layout must keep all fifteen ids.
   */
  @UiThread
  public NewHomeFragment_ViewBinding(final NewHomeFragment target, View source) {
    this.target = target;

    target.tyd = Utils.findRequiredViewAsType(source, R.id.tyd, "field 'tyd'", TextView.class);
    target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", TextView.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    target.priceLeft = Utils.findRequiredViewAsType(source, R.id.price_left, "field 'priceLeft'", TextView.class);
    target.orightpriceLeft = Utils.findRequiredViewAsType(source, R.id.orightprice_left, "field 'orightpriceLeft'", TextView.class);
    // Fetched untyped first because the view serves two uses, the cast field and the click
    // listener, and the message names both for a missing-view error.
    View view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    llLeftView = view;
    // All four listeners forward to the same onViewClicked, which receives the clicked view and so
    // is the one place that tells the sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
    target.priceRight = Utils.findRequiredViewAsType(source, R.id.price_right, "field 'priceRight'", TextView.class);
    target.orightpriceRight = Utils.findRequiredViewAsType(source, R.id.orightprice_right, "field 'orightpriceRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    llRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The local variable is reused, so each view is stored in its own field before being
    // overwritten.
    view = Utils.findRequiredView(source, R.id.image3, "field 'image3' and method 'onViewClicked'");
    target.image3 = Utils.castView(view, R.id.image3, "field 'image3'", ImageView.class);
    image3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image4, "field 'image4' and method 'onViewClicked'");
    target.image4 = Utils.castView(view, R.id.image4, "field 'image4'", ImageView.class);
    image4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The indicators get no listener, so unbind only nulls them.
    target.dashIndicator = Utils.findRequiredViewAsType(source, R.id.dash_indicator, "field 'dashIndicator'", DashIndicator.class);
    target.indicator1 = Utils.findRequiredViewAsType(source, R.id.indicator1, "field 'indicator1'", UIndicator.class);
    target.indicator2 = Utils.findRequiredViewAsType(source, R.id.indicator2, "field 'indicator2'", UIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewHomeFragment target = this.target;
    // A second unbind call fails here, since the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tyd = null;
    target.area = null;
    target.image1 = null;
    target.priceLeft = null;
    target.orightpriceLeft = null;
    target.llLeft = null;
    target.image2 = null;
    target.priceRight = null;
    target.orightpriceRight = null;
    target.llRight = null;
    target.image3 = null;
    target.image4 = null;
    target.dashIndicator = null;
    target.indicator1 = null;
    target.indicator2 = null;

    // Each anonymous listener captures target, so views outliving the fragment would otherwise
    // keep it reachable.
    llLeftView.setOnClickListener(null);
    llLeftView = null;
    llRightView.setOnClickListener(null);
    llRightView = null;
    image3View.setOnClickListener(null);
    image3View = null;
    image4View.setOnClickListener(null);
    image4View = null;
  }
}
