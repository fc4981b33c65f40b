/*
 * Wires an IndividualFragment to its layout. bind finds each required view by id, stores the
 * header, title row and name label in the fragment's fields, and attaches debouncing click
 * listeners that call the fragment's ll_title_view and iv_add methods. unbind later drops the
 * three field references.
 */
package com.obmelia.business.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmelia.business.R;

public class IndividualFragment$$ViewBinder<T extends IndividualFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_head, "field 'rl_head'");
    target.rl_head = finder.castView(view, R.id.rl_head, "field 'rl_head'");
    view = finder.findRequiredView(source, R.id.ll_title_view, "field 'll_title_view' and method 'll_title_view'");
    target.ll_title_view = finder.castView(view, R.id.ll_title_view, "field 'll_title_view'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_title_view();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    // The add button is looked up only to attach its listener, so it has no field and nothing to
    // clear in unbind.
    view = finder.findRequiredView(source, R.id.iv_add, "method 'iv_add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_add();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners set in bind stay on the views.
    target.rl_head = null;
    target.ll_title_view = null;
    target.tv_name = null;
  }
}
