/*
 * Connects DisinfectDeviceAddActivity to its layout: bind looks up the two text inputs and the
 * commit button in source, stores the inputs on the target and routes debounced button clicks to
 * tv_commit, while unbind clears the two inputs again.
 */
package com.obmelia.business.disinfectDevice;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmelia.business.R;

public class DisinfectDeviceAddActivity$$ViewBinder<T extends DisinfectDeviceAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_device_type, "field 'et_device_type'");
    target.et_device_type = finder.castView(view, R.id.et_device_type, "field 'et_device_type'");
    view = finder.findRequiredView(source, R.id.tv_commit, "method 'tv_commit'");
    // The debouncing listener filters rapid repeat taps, so a quick double tap does not submit the
    // form twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_commit();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listener stays attached to the view.
    target.et_name = null;
    target.et_device_type = null;
  }
}
