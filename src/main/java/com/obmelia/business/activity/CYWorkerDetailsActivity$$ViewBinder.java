/*
 * Binds the worker details layout. Six text views and the image go into the activity's fields, and
 * the image, edit and delete views get click listeners that call iv_file, tv_edit and tv_delete.
 * unbind clears only the seven fields.
 */
package com.obmelia.business.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmelia.business.R;

/**
 * Uses the same ids as the add screen's binder, but here castView fills TextView fields, and it
 * reports an error if a view's class does not fit its field.
 */
public class CYWorkerDetailsActivity$$ViewBinder<T extends CYWorkerDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    // The image view is bound both as a field and as a click target, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.iv_file, "field 'iv_file' and method 'iv_file'");
    target.iv_file = finder.castView(view, R.id.iv_file, "field 'iv_file'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv_file();
      }
    });
    // Edit and delete are looked up only to attach listeners; with no fields, they need nothing in
    // unbind.
    view = finder.findRequiredView(source, R.id.tv_edit, "method 'tv_edit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_edit();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_delete, "method 'tv_delete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_delete();
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners stay on the views.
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
