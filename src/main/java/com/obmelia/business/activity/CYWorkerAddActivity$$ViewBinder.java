/*
 * Connects the add-worker screen's layout to its activity. bind finds each required view by id,
 * casts it into the matching activity field, and wires the image and submit views to their click
 * methods. unbind later clears those fields. bind has to run after the layout is set and before
 * any of these fields is read.
 */
package com.obmelia.business.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmelia.business.R;

public class CYWorkerAddActivity$$ViewBinder<T extends CYWorkerAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout has no view with this id.
    // A layout change that drops a view therefore shows up here at bind time, not as a null field
    // later.
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'et_mobile'");
    target.et_mobile = finder.castView(view, R.id.et_mobile, "field 'et_mobile'");
    view = finder.findRequiredView(source, R.id.et_idc, "field 'et_idc'");
    target.et_idc = finder.castView(view, R.id.et_idc, "field 'et_idc'");
    view = finder.findRequiredView(source, R.id.et_dw, "field 'et_dw'");
    target.et_dw = finder.castView(view, R.id.et_dw, "field 'et_dw'");
    view = finder.findRequiredView(source, R.id.et_tj_date, "field 'et_tj_date'");
    target.et_tj_date = finder.castView(view, R.id.et_tj_date, "field 'et_tj_date'");
    view = finder.findRequiredView(source, R.id.et_jkz, "field 'et_jkz'");
    target.et_jkz = finder.castView(view, R.id.et_jkz, "field 'et_jkz'");
    view = finder.findRequiredView(source, R.id.iv_file, "field 'iv_file' and method 'iv_file'");
    target.iv_file = finder.castView(view, R.id.iv_file, "field 'iv_file'");
    // ButterKnife's debouncing listener ignores further taps until its re-enable message runs on
    // the main thread, so a quick double tap calls iv_file once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv_file();
      }
    });
    // The submit view is looked up only to attach its listener. It has no field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_commit, "method 'tv_commit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_commit();
      }
    });
  }

  /**
   * Clears just the seven view fields. The click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.et_name = null;
    target.et_mobile = null;
    target.et_idc = null;
    target.et_dw = null;
    target.et_tj_date = null;
    target.et_jkz = null;
    target.iv_file = null;
  }
}
