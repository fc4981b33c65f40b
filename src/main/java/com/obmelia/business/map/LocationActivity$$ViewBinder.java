/*
 * Binds LocationActivity's location label and its four address fields (province, city, district
 * and street address), and routes taps on tv_commit to tv_commit. Each lookup is required, so a
 * layout missing any of these ids fails at bind time with the quoted description.
 */
package com.obmelia.business.map;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmelia.business.R;

public class LocationActivity$$ViewBinder<T extends com.obmelia.business.map.LocationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tv_location'");
    target.tv_location = finder.castView(view, R.id.tv_location, "field 'tv_location'");
    view = finder.findRequiredView(source, R.id.et_province, "field 'et_province'");
    target.et_province = finder.castView(view, R.id.et_province, "field 'et_province'");
    view = finder.findRequiredView(source, R.id.et_city, "field 'et_city'");
    target.et_city = finder.castView(view, R.id.et_city, "field 'et_city'");
    view = finder.findRequiredView(source, R.id.et_district, "field 'et_district'");
    target.et_district = finder.castView(view, R.id.et_district, "field 'et_district'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'et_address'");
    target.et_address = finder.castView(view, R.id.et_address, "field 'et_address'");
    // tv_commit is bound only for its click, so the activity has no field for it and unbind() does
    // not touch it.
    view = finder.findRequiredView(source, R.id.tv_commit, "method 'tv_commit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_commit();
      }
    });
  }

  /**
   * Clears each of the five fields bind() set, so none still points at the old views.
   */
  @Override
  public void unbind(T target) {
    target.tv_location = null;
    target.et_province = null;
    target.et_city = null;
    target.et_district = null;
    target.et_address = null;
  }
}
