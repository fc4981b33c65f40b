/*
 * Wires AiFragment's five entry views to its click methods. bind() looks up each view by id with
 * findRequiredView, which fails with the quoted description if the layout lacks it. It then gives
 * the view a DebouncingOnClickListener that calls the ll_tab method of the same name and ignores
 * taps that follow an accepted one too closely.
 */
package com.obmelia.business.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmelia.business.R;

public class AiFragment$$ViewBinder<T extends AiFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_tab1, "method 'll_tab1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_tab1();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tab4, "method 'll_tab4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_tab4();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tab6, "method 'll_tab6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_tab6();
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
  }

  /**
   * Only click listeners are set and no fields are assigned, so there is nothing to clear here.
   */
  @Override
  public void unbind(T target) {
  }
}
