/*
 * Binds BigImagActivity's image view and makes a tap on it call iv_image through a listener that
 * drops rapid repeat taps; unbind clears the field.
 */
package com.obmelia.business.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmelia.business.R;

public class BigImagActivity$$ViewBinder<T extends com.obmelia.business.activity.BigImagActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A single lookup serves both the field and the click handler, which is why the description
    // names both.
    view = finder.findRequiredView(source, R.id.iv_image, "field 'iv_image' and method 'iv_image'");
    target.iv_image = finder.castView(view, R.id.iv_image, "field 'iv_image'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_image();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.iv_image = null;
  }
}
