/*
 * Connects UpMoble1Activity to its layout. bind looks up the mobile number box into et_mobile and
 * sends save-button taps to tv_save; unbind clears et_mobile.
 */
package com.obmelia.business.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmelia.business.R;

public class UpMoble1Activity$$ViewBinder<T extends UpMoble1Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'et_mobile'");
    target.et_mobile = finder.castView(view, R.id.et_mobile, "field 'et_mobile'");
    view = finder.findRequiredView(source, R.id.tv_save, "method 'tv_save'");
    // Debounced, so a fast double tap does not normally submit the number twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_save();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.et_mobile = null;
  }
}
