/*
 * Attaches a HomeFragment to its inflated layout. bind looks up each required view in source by
 * resource id and stores seven of them in the target's fields, casting where the field has a
 * narrower type than View. It also attaches a debounced click listener to nineteen tab views, each
 * forwarding to the target method of the same name. unbind clears only those seven fields, so the
 * fields are usable between a bind on an inflated layout and the matching unbind.
 */
package com.obmelia.business.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obmelia.business.R;
import com.youth.banner.Banner;

/**
 * Typed on T so a subclass of HomeFragment can reuse the same field and method wiring; every
 * lookup goes through the Finder, which lets source be a View, an Activity or a Dialog.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. The listeners capture only target, so overwriting view
    // after a listener is set has no effect on it.
    View view;
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    // castView converts the found view to the field's declared type (here Banner). A layout that
    // declares a different widget class under this id fails here, with the same description.
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_principal, "field 'tv_principal'");
    target.tv_principal = finder.castView(view, R.id.tv_principal, "field 'tv_principal'");
    view = finder.findRequiredView(source, R.id.iv_state, "field 'iv_state'");
    target.iv_state = finder.castView(view, R.id.iv_state, "field 'iv_state'");
    view = finder.findRequiredView(source, R.id.ll_title_view, "field 'll_title_view'");
    // ll_title_view and tv_hint are declared as plain View fields, so they are assigned without a
    // cast.
    target.ll_title_view = view;
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tv_hint'");
    target.tv_hint = view;
    view = finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.mRefreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_tab1, "method 'll_tab1'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks, across all its instances,
    // until the main thread has handled the current one. A fast double tap on two tabs therefore
    // starts at most one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is not passed on. Each handler decides what to open from the
        // fragment's own fields, not from the view.
        target.ll_tab1();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tab2, "method 'll_tab2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_tab2();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tab3, "method 'll_tab3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_tab3();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tab1001, "method 'll_tab1001'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_tab1001();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tab1002, "method 'll_tab1002'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_tab1002();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tab1003, "method 'll_tab1003'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_tab1003();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tab4, "method 'll_tab4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_tab4();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tab5, "method 'll_tab5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_tab5();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tab7, "method 'll_tab7'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_tab7();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tab8, "method 'll_tab8'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_tab8();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tab9, "method 'll_tab9'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_tab9();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tab10, "method 'll_tab10'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_tab10();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tab11, "method 'll_tab11'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_tab11();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tab12, "method 'll_tab12'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_tab12();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tab13, "method 'll_tab13'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_tab13();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tab14, "method 'll_tab14'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_tab14();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tab15, "method 'll_tab15'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_tab15();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tab17, "method 'll_tab17'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_tab17();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tab18, "method 'll_tab18'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_tab18();
      }
    });
  }

  /**
   * Only the seven view fields are nulled, so the fragment no longer holds its views after this.
   * The click listeners set in bind are not detached here.
   */
  @Override
  public void unbind(T target) {
    target.banner = null;
    target.tv_name = null;
    target.tv_principal = null;
    target.iv_state = null;
    target.ll_title_view = null;
    target.tv_hint = null;
    target.mRefreshLayout = null;
  }
}
