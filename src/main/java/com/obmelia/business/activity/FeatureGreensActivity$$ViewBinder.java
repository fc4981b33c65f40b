/*
 * Finds each required view by id in the inflated layout, casts it to the field's type and stores
 * it in the FeatureGreensActivity instance. A missing id makes findRequiredView fail at bind time,
 * with the field named in its message.
 */
package com.obmelia.business.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmelia.business.R;

/**
 * Binds the list, the refresh layout, the two inputs and the add button's click handler.
 */
public class FeatureGreensActivity$$ViewBinder<T extends FeatureGreensActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.mRefreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_remark, "field 'et_remark'");
    target.et_remark = finder.castView(view, R.id.et_remark, "field 'et_remark'");
    // The send button is looked up only for its click, and the listener debounces rapid repeat
    // taps before tv_send runs.
    view = finder.findRequiredView(source, R.id.tv_send, "method 'tv_send'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_send();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // unbind nulls the four view fields, while the send button's listener stays on its view.
    target.recyclerview = null;
    target.mRefreshLayout = null;
    target.et_name = null;
    target.et_remark = null;
  }
}
