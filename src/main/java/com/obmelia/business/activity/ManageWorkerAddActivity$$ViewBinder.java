/*
 * Binds the activity's views and click handlers to its fields and methods, and clears those fields
 * on unbind. bind looks up each id in the source and casts it into the matching target field. For
 * four of the views it also attaches a debounced listener that calls the target method of the same
 * name. unbind sets the nine view fields back to null.
 */
package com.obmelia.business.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmelia.business.R;

public class ManageWorkerAddActivity$$ViewBinder<T extends com.obmelia.business.activity.ManageWorkerAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout; the text argument names the
    // field or method for that error message.
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'et_mobile'");
    target.et_mobile = finder.castView(view, R.id.et_mobile, "field 'et_mobile'");
    view = finder.findRequiredView(source, R.id.et_idc, "field 'et_idc'");
    target.et_idc = finder.castView(view, R.id.et_idc, "field 'et_idc'");
    // This view is both stored and clickable, so one lookup serves the field and the listener.
    view = finder.findRequiredView(source, R.id.tv_rz_company, "field 'tv_rz_company' and method 'tv_rz_company'");
    target.tv_rz_company = finder.castView(view, R.id.tv_rz_company, "field 'tv_rz_company'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_rz_company();
      }
    });
    view = finder.findRequiredView(source, R.id.et_zh, "field 'et_zh'");
    target.et_zh = finder.castView(view, R.id.et_zh, "field 'et_zh'");
    view = finder.findRequiredView(source, R.id.et_category, "field 'et_category'");
    target.et_category = finder.castView(view, R.id.et_category, "field 'et_category'");
    view = finder.findRequiredView(source, R.id.et_rank, "field 'et_rank' and method 'et_rank'");
    target.et_rank = finder.castView(view, R.id.et_rank, "field 'et_rank'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.et_rank();
      }
    });
    view = finder.findRequiredView(source, R.id.et_cvt, "field 'et_cvt'");
    target.et_cvt = finder.castView(view, R.id.et_cvt, "field 'et_cvt'");
    view = finder.findRequiredView(source, R.id.iv_file, "field 'iv_file' and method 'iv_file'");
    target.iv_file = finder.castView(view, R.id.iv_file, "field 'iv_file'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_file();
      }
    });
    // tv_commit gets a click handler but no field, so unbind has nothing to clear for it.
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
    // Listeners stay attached to the views; unbind only releases the target's references.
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
