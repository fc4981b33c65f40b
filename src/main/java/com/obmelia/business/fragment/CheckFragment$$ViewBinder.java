/*
 * Binds the required views recyclerview and mRefreshLayout from the source into the target
 * CheckFragment's fields, failing if either is missing. Each view is cast to its field's type.
 * unbind sets both fields back to null.
 */
package com.obmelia.business.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.obmelia.business.R;

public class CheckFragment$$ViewBinder<T extends CheckFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.mRefreshLayout, "field 'mRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.recyclerview = null;
    target.mRefreshLayout = null;
  }
}
