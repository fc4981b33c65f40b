/*
 * Wires FoodTestAddActivity's layout to its fields and click handlers through ButterKnife's
 * Finder. bind looks up each required view by id and casts it into the matching target field. For
 * the ingredient type, detection result and commit views it also attaches a
 * DebouncingOnClickListener that calls the same-named method on the target. unbind clears the five
 * view fields again; the commit view has no field, so only its listener refers to the target.
 */
package com.obmelia.business.foodTest;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmelia.business.R;

public class FoodTestAddActivity$$ViewBinder<T extends FoodTestAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the source
    // view, so every id looked up here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.et_ingredient_type, "field 'et_ingredient_type' and method 'et_ingredient_type'");
    target.et_ingredient_type = finder.castView(view, R.id.et_ingredient_type, "field 'et_ingredient_type'");
    // The debouncing listener filters out rapid repeat taps, so one quick double tap does not open
    // two picker popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.et_ingredient_type();
      }
    });
    view = finder.findRequiredView(source, R.id.et_sample_name, "field 'et_sample_name'");
    target.et_sample_name = finder.castView(view, R.id.et_sample_name, "field 'et_sample_name'");
    view = finder.findRequiredView(source, R.id.et_detection_value, "field 'et_detection_value'");
    target.et_detection_value = finder.castView(view, R.id.et_detection_value, "field 'et_detection_value'");
    view = finder.findRequiredView(source, R.id.et_remark, "field 'et_remark'");
    target.et_remark = finder.castView(view, R.id.et_remark, "field 'et_remark'");
    view = finder.findRequiredView(source, R.id.et_detection_result, "field 'et_detection_result' and method 'et_detection_result'");
    target.et_detection_result = finder.castView(view, R.id.et_detection_result, "field 'et_detection_result'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.et_detection_result();
      }
    });
    // Only a listener is attached here, because the activity declares no field for the commit
    // button.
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
    // Nulling the fields releases the views from the activity; the click listeners set in bind
    // stay on the views.
    target.et_ingredient_type = null;
    target.et_sample_name = null;
    target.et_detection_value = null;
    target.et_remark = null;
    target.et_detection_result = null;
  }
}
