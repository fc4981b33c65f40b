/*
 * Wires a MeFragment to its layout. bind finds each required view by id, stores the avatar, name
 * and description views in the fragment's fields, and attaches debouncing click listeners to seven
 * further views, each calling the fragment method of the same name. unbind drops the three field
 * references.
 */
package com.obmelia.business.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmelia.business.R;

public class MeFragment$$ViewBinder<T extends MeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tv_desc'");
    target.tv_desc = finder.castView(view, R.id.tv_desc, "field 'tv_desc'");
    // The four tab rows, the exit label and the two agreement links are looked up only to attach
    // listeners, so none of them gets a field or needs clearing in unbind.
    view = finder.findRequiredView(source, R.id.ll_tab4, "method 'll_tab4'");
    // The debouncing listener lets a quick double tap run the handler once instead of opening the
    // same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_tab4();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tab1, "method 'll_tab1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // The exit label is bound like the tabs; its handler clears the session before navigating.
    view = finder.findRequiredView(source, R.id.tv_exit, "method 'tv_exit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_exit();
      }
    });
    view = finder.findRequiredView(source, R.id.user_yi, "method 'user_yi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.user_yi();
      }
    });
    view = finder.findRequiredView(source, R.id.zhengce, "method 'zhengce'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zhengce();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners attached in bind stay on the views.
    target.iv_head = null;
    target.tv_name = null;
    target.tv_desc = null;
  }
}
