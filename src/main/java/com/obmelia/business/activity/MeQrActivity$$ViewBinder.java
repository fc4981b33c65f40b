/*
 * Binds MeQrActivity's iv_qr field to its view by id and makes the tv_save view call tv_save
 * through a debouncing click listener. unbind clears only iv_qr, since tv_save has no field.
 */
package com.obmelia.business.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmelia.business.R;

public class MeQrActivity$$ViewBinder<T extends MeQrActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_qr, "field 'iv_qr'");
    target.iv_qr = finder.castView(view, R.id.iv_qr, "field 'iv_qr'");
    view = finder.findRequiredView(source, R.id.tv_save, "method 'tv_save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_save();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.iv_qr = null;
  }
}
