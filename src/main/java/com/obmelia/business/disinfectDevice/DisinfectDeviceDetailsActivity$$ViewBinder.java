/*
 * Connects DisinfectDeviceDetailsActivity to its layout: bind stores the two text views on the
 * target and routes debounced clicks on the edit and delete buttons to tv_edit and tv_delete,
 * while unbind clears only the two fields and leaves the listeners on their views.
 */
package com.obmelia.business.disinfectDevice;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmelia.business.R;

public class DisinfectDeviceDetailsActivity$$ViewBinder<T extends DisinfectDeviceDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_device_type, "field 'et_device_type'");
    target.et_device_type = finder.castView(view, R.id.et_device_type, "field 'et_device_type'");
    view = finder.findRequiredView(source, R.id.tv_edit, "method 'tv_edit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_edit();
      }
    });
    // The same view local is reused; each listener is attached before the next lookup overwrites
    // it.
    view = finder.findRequiredView(source, R.id.tv_delete, "method 'tv_delete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_delete();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.et_name = null;
    target.et_device_type = null;
  }
}
