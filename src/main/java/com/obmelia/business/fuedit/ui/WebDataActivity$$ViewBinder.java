/*
 * Binds WebDataActivity's web_view field to the layout's web_view, which must exist and be of the
 * field's WebView type.
 */
package com.obmelia.business.fuedit.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.obmelia.business.R;

public class WebDataActivity$$ViewBinder<T extends com.obmelia.business.fuedit.ui.WebDataActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_view, "field 'web_view'");
    target.web_view = finder.castView(view, R.id.web_view, "field 'web_view'");
  }

  @Override
  public void unbind(T target) {
    // Cleared so the target holds no view after unbinding.
    target.web_view = null;
  }
}
