/*
 * Binds the required view with id recyclerview from the source into the target ArticleFragment's
 * recyclerview field, failing if it is missing, and sets that field back to null on unbind.
 */
package com.obmelia.business.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.obmelia.business.R;

public class ArticleFragment$$ViewBinder<T extends ArticleFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
  }

  @Override public void unbind(T target) {
    target.recyclerview = null;
  }
}
