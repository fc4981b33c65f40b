/*
 * Binds FuEditActivity's et_content field and routes taps on tv_commit to its tv_commit method.
 */
package com.obmelia.business.fuedit.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmelia.business.R;

public class FuEditActivity$$ViewBinder<T extends com.obmelia.business.fuedit.ui.FuEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    // castView casts the found view to the field's type, EditText, and fails with the quoted
    // description on a mismatch.
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.tv_commit, "method 'tv_commit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_commit();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field is cleared; the click listener stays on the view.
    target.et_content = null;
  }
}
