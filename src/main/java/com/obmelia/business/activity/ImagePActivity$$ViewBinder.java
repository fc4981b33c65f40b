/*
 * Binds ImagePActivity's view pager from the layout, failing at bind time if the id is missing,
 * and clears the field on unbind.
 */
package com.obmelia.business.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.obmelia.business.R;

public class ImagePActivity$$ViewBinder<T extends com.obmelia.business.activity.ImagePActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'view_pager'");
    target.view_pager = finder.castView(view, R.id.view_pager, "field 'view_pager'");
  }

  @Override
  public void unbind(T target) {
    target.view_pager = null;
  }
}
