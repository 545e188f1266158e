/*
 * Connects FenleiFragment's layout to its fields when constructed on the UI thread: it looks each
 * view up by id, checks its type and writes it into the fragment's fields, which therefore cannot
 * be private. Five views are also clickable; each gets a debouncing listener that calls the
 * fragment's onViewClicked, and the binding keeps those views so unbind can take the listeners off
 * again.
 */
package com.jalnefen.yaofanli.zp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.jalnefen.yaofanli.R;
import com.jalnefen.yaofanli.view.widget.NoScrollViewPager;

/**
 * Binds the layout views of FenleiFragment to its fields and routes its clickable views to
 * onViewClicked. unbind reverses both.
 */
public class FenleiFragment_ViewBinding implements Unbinder {
  private FenleiFragment target;

  private View ivMenuLeftView;
  private View relaLeftView;
  private View searchInfoView;
  private View imageSaomaView;
  private View shoushuoRelView;

  @UiThread
  public FenleiFragment_ViewBinding(final FenleiFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with the given description when the id is
    // missing, and castView throws when the view has another class, so the layout must hold every
    // id with a matching type.
    view = Utils.findRequiredView(source, R.id.ivMenuLeft, "field 'ivMenuLeft' and method 'onViewClicked'");
    target.ivMenuLeft = Utils.castView(view, R.id.ivMenuLeft, "field 'ivMenuLeft'", ImageView.class);
    ivMenuLeftView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // has run once more, so a double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other four views, this one calls the no-argument onViewClicked, so its click
        // reaches a different overload that receives no view.
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.relaLeft, "field 'relaLeft' and method 'onViewClicked'");
    target.relaLeft = Utils.castView(view, R.id.relaLeft, "field 'relaLeft'", RelativeLayout.class);
    relaLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mPager and tabLayout_1 are not clickable, so no view field is kept for them.
    target.mPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mPager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.search_info, "field 'searchInfo' and method 'onViewClicked'");
    target.searchInfo = Utils.castView(view, R.id.search_info, "field 'searchInfo'", EditText.class);
    searchInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_saoma, "field 'imageSaoma' and method 'onViewClicked'");
    target.imageSaoma = Utils.castView(view, R.id.image_saoma, "field 'imageSaoma'", ImageView.class);
    imageSaomaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shoushuo_rel, "field 'shoushuoRel' and method 'onViewClicked'");
    target.shoushuoRel = Utils.castView(view, R.id.shoushuo_rel, "field 'shoushuoRel'", RelativeLayout.class);
    shoushuoRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabLayout_1 = Utils.findRequiredViewAsType(source, R.id.tl_1, "field 'tabLayout_1'", SlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FenleiFragment target = this.target;
    // A second unbind finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMenuLeft = null;
    target.relaLeft = null;
    target.mPager = null;
    target.searchInfo = null;
    target.imageSaoma = null;
    target.shoushuoRel = null;
    target.tabLayout_1 = null;

    // The anonymous listeners hold the fragment, so removing them drops that reference from the
    // views even if the views outlive this binding.
    ivMenuLeftView.setOnClickListener(null);
    ivMenuLeftView = null;
    relaLeftView.setOnClickListener(null);
    relaLeftView = null;
    searchInfoView.setOnClickListener(null);
    searchInfoView = null;
    imageSaomaView.setOnClickListener(null);
    imageSaomaView = null;
    shoushuoRelView.setOnClickListener(null);
    shoushuoRelView = null;
  }
}
