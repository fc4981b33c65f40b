/*
 * Binds the training-record detail screen: five text fields, two images that are both fields and
 * tap targets, and the photo grid. Each lookup uses findRequiredView, so the layout must hold
 * every id, and castView checks each view against the field's declared type.
 */
package com.obmelia.business.trainRecord;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmelia.business.R;

public class TrainRecordDetailsActivity$$ViewBinder<T extends TrainRecordDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The et_ ids are cast to whatever type the target's fields declare; in
    // TrainRecordDetailsActivity those are TextViews, so these layout views need only be TextViews
    // or subclasses.
    view = finder.findRequiredView(source, R.id.et_train_theme, "field 'et_train_theme'");
    target.et_train_theme = finder.castView(view, R.id.et_train_theme, "field 'et_train_theme'");
    view = finder.findRequiredView(source, R.id.et_train_name, "field 'et_train_name'");
    target.et_train_name = finder.castView(view, R.id.et_train_name, "field 'et_train_name'");
    view = finder.findRequiredView(source, R.id.et_train_time, "field 'et_train_time'");
    target.et_train_time = finder.castView(view, R.id.et_train_time, "field 'et_train_time'");
    view = finder.findRequiredView(source, R.id.et_train_duration, "field 'et_train_duration'");
    target.et_train_duration = finder.castView(view, R.id.et_train_duration, "field 'et_train_duration'");
    view = finder.findRequiredView(source, R.id.et_train_num, "field 'et_train_num'");
    target.et_train_num = finder.castView(view, R.id.et_train_num, "field 'et_train_num'");
    // For each of the two images, the same view is first stored in the field and then given a
    // debounced listener that calls the method of the same name, so the field is already set when
    // a tap arrives.
    view = finder.findRequiredView(source, R.id.iv_train_inform, "field 'iv_train_inform' and method 'iv_train_inform'");
    target.iv_train_inform = finder.castView(view, R.id.iv_train_inform, "field 'iv_train_inform'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv_train_inform();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_train_signin, "field 'iv_train_signin' and method 'iv_train_signin'");
    target.iv_train_signin = finder.castView(view, R.id.iv_train_signin, "field 'iv_train_signin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv_train_signin();
      }
    });
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
  }

  /**
   * Clears all eight fields; the listeners on the two images are left on their views.
   */
  @Override public void unbind(T target) {
    target.et_train_theme = null;
    target.et_train_name = null;
    target.et_train_time = null;
    target.et_train_duration = null;
    target.et_train_num = null;
    target.iv_train_inform = null;
    target.iv_train_signin = null;
    target.gridview = null;
  }
}
