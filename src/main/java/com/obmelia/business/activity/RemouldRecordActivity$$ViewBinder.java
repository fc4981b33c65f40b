/*
 * Connects RemouldRecordActivity's annotated view fields and click handlers to the views in its
 * layout through ButterKnife. bind looks up each required view by id and casts it into the
 * matching field on the target. It also attaches debouncing click listeners that call the target's
 * iv_check_pics and tv_ok methods. unbind clears the same seven fields, so the activity keeps no
 * view references afterward.
 */
package com.obmelia.business.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmelia.business.R;

public class RemouldRecordActivity$$ViewBinder<T extends RemouldRecordActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout, so every view listed here
    // must exist in the layout that is bound.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.iv_check_pics, "field 'iv_check_pics' and method 'iv_check_pics'");
    target.iv_check_pics = finder.castView(view, R.id.iv_check_pics, "field 'iv_check_pics'");
    // The listener goes on the same view that was just stored in the field, and the debouncing
    // listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv_check_pics();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_project, "field 'tv_project'");
    target.tv_project = finder.castView(view, R.id.tv_project, "field 'tv_project'");
    view = finder.findRequiredView(source, R.id.tv_process_type, "field 'tv_process_type'");
    target.tv_process_type = finder.castView(view, R.id.tv_process_type, "field 'tv_process_type'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'tv_ok'");
    target.tv_ok = finder.castView(view, R.id.tv_ok, "field 'tv_ok'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_ok();
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay on the views.
    target.recyclerview = null;
    target.iv_check_pics = null;
    target.tv_project = null;
    target.tv_process_type = null;
    target.tv_content = null;
    target.tv_date = null;
    target.tv_ok = null;
  }
}
