/*
 * Looks up the view with id navigation in the source, casts it into the activity's navigation
 * field on bind, and sets that field back to null on unbind.
 */
package com.obmelia.business;

import android.view.View;

import butterknife.ButterKnife;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.navigation, "field 'navigation'");
    target.navigation = finder.castView(view, R.id.navigation, "field 'navigation'");
  }

  @Override public void unbind(T target) {
    target.navigation = null;
  }
}
