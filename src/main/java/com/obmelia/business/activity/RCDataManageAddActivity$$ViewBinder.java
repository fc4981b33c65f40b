/*
 * Fills the add screen's four text fields and two image views from the layout and wires four taps
 * to the activity: the result picker, each image slot and submit. Each lookup is required, so a
 * missing id fails at bind time. Unbind clears the six fields but leaves the listeners on the
 * views.
 */
package com.obmelia.business.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmelia.business.R;

public class RCDataManageAddActivity$$ViewBinder<T extends RCDataManageAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_check_num, "field 'et_check_num'");
    target.et_check_num = finder.castView(view, R.id.et_check_num, "field 'et_check_num'");
    view = finder.findRequiredView(source, R.id.et_check_dbl, "field 'et_check_dbl'");
    target.et_check_dbl = finder.castView(view, R.id.et_check_dbl, "field 'et_check_dbl'");
    view = finder.findRequiredView(source, R.id.et_xc_num, "field 'et_xc_num'");
    target.et_xc_num = finder.castView(view, R.id.et_xc_num, "field 'et_xc_num'");
    view = finder.findRequiredView(source, R.id.et_zc_result, "field 'et_zc_result' and method 'et_zc_result'");
    target.et_zc_result = finder.castView(view, R.id.et_zc_result, "field 'et_zc_result'");
    // Each listener is a DebouncingOnClickListener, which drops a repeat tap that arrives before
    // the earlier one has been handled in the same main-thread pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.et_zc_result();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_file1, "field 'iv_file1' and method 'iv_file1'");
    target.iv_file1 = finder.castView(view, R.id.iv_file1, "field 'iv_file1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_file1();
      }
    });
    // The field iv_file2 is filled from the iv_food_license_image id, so this view and its tap
    // handler go by a different name than the id.
    view = finder.findRequiredView(source, R.id.iv_food_license_image, "field 'iv_file2' and method 'iv_file2'");
    target.iv_file2 = finder.castView(view, R.id.iv_food_license_image, "field 'iv_file2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_file2();
      }
    });
    // Submit gets only a listener, with no field.
    view = finder.findRequiredView(source, R.id.tv_commit, "method 'tv_commit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_commit();
      }
    });
  }

  @Override public void unbind(T target) {
    target.et_check_num = null;
    target.et_check_dbl = null;
    target.et_xc_num = null;
    target.et_zc_result = null;
    target.iv_file1 = null;
    target.iv_file2 = null;
  }
}
