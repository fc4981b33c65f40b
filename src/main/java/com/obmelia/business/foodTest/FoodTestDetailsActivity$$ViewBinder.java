/*
 * Connects the seven text fields of FoodTestDetailsActivity to its layout. bind finds each id with
 * findRequiredView, which fails with the quoted description when the id is absent, and casts the
 * view into the target field. No click listeners are set, so the fields are the only link from the
 * views back to the activity, and unbind nulls all seven.
 */
package com.obmelia.business.foodTest;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obmelia.business.R;

public class FoodTestDetailsActivity$$ViewBinder<T extends FoodTestDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_ingredient_type, "field 'et_ingredient_type'");
    target.et_ingredient_type = finder.castView(view, R.id.et_ingredient_type, "field 'et_ingredient_type'");
    view = finder.findRequiredView(source, R.id.et_sample_name, "field 'et_sample_name'");
    target.et_sample_name = finder.castView(view, R.id.et_sample_name, "field 'et_sample_name'");
    view = finder.findRequiredView(source, R.id.et_detection_value, "field 'et_detection_value'");
    target.et_detection_value = finder.castView(view, R.id.et_detection_value, "field 'et_detection_value'");
    view = finder.findRequiredView(source, R.id.et_remark, "field 'et_remark'");
    target.et_remark = finder.castView(view, R.id.et_remark, "field 'et_remark'");
    view = finder.findRequiredView(source, R.id.et_detection_result, "field 'et_detection_result'");
    target.et_detection_result = finder.castView(view, R.id.et_detection_result, "field 'et_detection_result'");
    view = finder.findRequiredView(source, R.id.et_norm_value, "field 'et_norm_value'");
    target.et_norm_value = finder.castView(view, R.id.et_norm_value, "field 'et_norm_value'");
    view = finder.findRequiredView(source, R.id.et_date, "field 'et_date'");
    target.et_date = finder.castView(view, R.id.et_date, "field 'et_date'");
  }

  /**
   * Mirrors bind field for field; after this call, any use of these fields by the activity throws
   * a NullPointerException.
   */
  @Override
  public void unbind(T target) {
    target.et_ingredient_type = null;
    target.et_sample_name = null;
    target.et_detection_value = null;
    target.et_remark = null;
    target.et_detection_result = null;
    target.et_norm_value = null;
    target.et_date = null;
  }
}
