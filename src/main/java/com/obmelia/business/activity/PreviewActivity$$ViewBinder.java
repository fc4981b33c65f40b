/*
 * Connects PreviewActivity's hint text and TextureView to its layout for ButterKnife. bind fails,
 * naming the field, when either view is absent or of another type, and unbind sets both fields
 * back to null.
 */
package com.obmelia.business.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.obmelia.business.R;

public class PreviewActivity$$ViewBinder<T extends com.obmelia.business.activity.PreviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tv_hint'");
    target.tv_hint = finder.castView(view, R.id.tv_hint, "field 'tv_hint'");
    view = finder.findRequiredView(source, R.id.texture_view, "field 'texture_view'");
    target.texture_view = finder.castView(view, R.id.texture_view, "field 'texture_view'");
  }

  @Override
  public void unbind(T target) {
    target.tv_hint = null;
    target.texture_view = null;
  }
}
