/*
 * Connects the worker details screen's views to its fields and click handlers. bind looks up each
 * required view by id in the source and casts it into the matching target field. It also attaches
 * debouncing click listeners that call iv_file, tv_edit and tv_delete on the target. unbind clears
 * the nine view fields again, so the activity's handlers may only touch those fields between bind
 * and unbind.
 */
package com.obmelia.business.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmelia.business.R;

public class ManageWorkerDetailsActivity$$ViewBinder<T extends ManageWorkerDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Per ButterKnife, findRequiredView throws when the id is missing from the layout, and the
    // description string is what that error message names.
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'et_mobile'");
    target.et_mobile = finder.castView(view, R.id.et_mobile, "field 'et_mobile'");
    view = finder.findRequiredView(source, R.id.et_idc, "field 'et_idc'");
    target.et_idc = finder.castView(view, R.id.et_idc, "field 'et_idc'");
    view = finder.findRequiredView(source, R.id.tv_rz_company, "field 'tv_rz_company'");
    target.tv_rz_company = finder.castView(view, R.id.tv_rz_company, "field 'tv_rz_company'");
    view = finder.findRequiredView(source, R.id.et_zh, "field 'et_zh'");
    target.et_zh = finder.castView(view, R.id.et_zh, "field 'et_zh'");
    view = finder.findRequiredView(source, R.id.et_category, "field 'et_category'");
    target.et_category = finder.castView(view, R.id.et_category, "field 'et_category'");
    view = finder.findRequiredView(source, R.id.et_rank, "field 'et_rank'");
    target.et_rank = finder.castView(view, R.id.et_rank, "field 'et_rank'");
    view = finder.findRequiredView(source, R.id.et_cvt, "field 'et_cvt'");
    target.et_cvt = finder.castView(view, R.id.et_cvt, "field 'et_cvt'");
    // iv_file is both a field and a click target, so the same view is cast into the field and also
    // gets a listener; the description names both uses.
    view = finder.findRequiredView(source, R.id.iv_file, "field 'iv_file' and method 'iv_file'");
    target.iv_file = finder.castView(view, R.id.iv_file, "field 'iv_file'");
    // The debouncing listener ignores repeated clicks until the main thread's next pass, so a
    // quick double tap calls the target method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_file();
      }
    });
    // tv_edit and tv_delete are bound only as click targets, so no field is set for them and
    // unbind has nothing to clear.
    view = finder.findRequiredView(source, R.id.tv_edit, "method 'tv_edit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_edit();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_delete, "method 'tv_delete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_delete();
      }
    });
  }

  /**
   * Only the fields are nulled here; the click listeners stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.et_name = null;
    target.et_mobile = null;
    target.et_idc = null;
    target.tv_rz_company = null;
    target.et_zh = null;
    target.et_category = null;
    target.et_rank = null;
    target.et_cvt = null;
    target.iv_file = null;
  }
}
